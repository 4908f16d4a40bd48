package com.seltavik.bbmachine;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stubs.server.StandInServer;

/**
 * Robolectric with the stand-in server: one server per JVM, outside the Android sandboxes, and the
 * app's settings pointed at it before any app class loads.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        String url = StandInServer.get().baseUrl();
        System.setProperty("bbmachine.url", url);
        System.setProperty("bbmachine.oss", url);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubs.server")
                .build();
    }
}
