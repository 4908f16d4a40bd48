/*
 * Uploads a batch of pictures to an OSS bucket on the io scheduler and hands their urls back on
 * the main thread. The caller's view shows a loading dialog before the work starts and dismisses
 * it on both success and failure. Pictures go up one after another in list order, so the url list
 * matches the input order. Any exception from a put ends the whole batch with a warning toast; the
 * callback then never runs.
 */
package com.seltavik.bbmachine.net;

import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.seltavik.bbmachine.constant.Constant;
import com.daltelor.BaseView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 上传图片到OSS
 */
public class OssUpload {

    /**
     * Puts each picture (a file path, or a file:// or content:// uri) under dir with a new key and
     * hands the public urls, in the same order, to onUploaded on the main thread.
     */
    public static Disposable upload(final Context context, final BaseView view, final List<String> paths,
                                    final String dir, final Consumer<List<String>> onUploaded) {
        // Shown on the calling thread before subscribing, so the dialog appears before any work on
        // the io thread.
        view.showLoadingDialog();
        return Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                // A new client is built for every call, on the io thread, and is not kept between
                // uploads.
                ClientConfiguration conf = new ClientConfiguration();
                conf.setHttpDnsEnable(false);
                OSSClient oss = new OSSClient(context.getApplicationContext(), Constant.OssEndpoint,
                        new OSSPlainTextAKSKCredentialProvider(Constant.OssAccessKeyId, Constant.OssAccessKeySecret), conf);
                // An empty paths list skips the loop and emits an empty url list.
                List<String> urls = new ArrayList<>();
                for (String path : paths) {
                    // Each picture gets a fresh random key, so re-uploading the same file never
                    // overwrites; for dir "circle" a key looks like circle/<uuid>.jpg, with .jpg
                    // whatever the picture's format.
                    String key = dir + "/" + UUID.randomUUID().toString() + ".jpg";
                    Uri uri = Uri.parse(path);
                    if ("content".equals(uri.getScheme())) {
                        oss.putObject(new PutObjectRequest(Constant.OssBucket, key, uri));
                    } else {
                        oss.putObject(new PutObjectRequest(Constant.OssBucket, key, "file".equals(uri.getScheme()) ? uri.getPath() : path));
                    }
                    // presignPublicObjectURL builds the object's public url without a signature,
                    // so reading it relies on the object being publicly readable.
                    urls.add(oss.presignPublicObjectURL(Constant.OssBucket, key));
                }
                // The list is emitted once, only after every put has returned, so the callback
                // never sees a partial batch.
                emitter.onNext(urls);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> urls) throws Exception {
                        // The dialog is dismissed before onUploaded runs, so the callback starts
                        // with no loading dialog showing.
                        view.dismissLoadingDialog();
                        onUploaded.accept(urls);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // A failed put or client error lands here; objects already put before the
                        // failure stay in the bucket.
                        view.dismissLoadingDialog();
                        view.showWarnToast("上传失败");
                    }
                });
    }
}
