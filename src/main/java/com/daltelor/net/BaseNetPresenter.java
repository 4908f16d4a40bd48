/*
 * Base presenter that runs network Observables on the io scheduler and delivers their results on
 * the main thread. It keeps each request's BaseObserver so that onDetach can dispose whatever is
 * still running. It also turns local file paths into multipart "attach" parts: the conversion runs
 * on io behind a loading dialog, and the finished list goes to uploadImage on the main thread,
 * which subclasses override to send it. Subclasses call doRequest for ordinary calls and
 * addImageMultipartBodyPart for uploads. After onDetach the tracking list is gone, so later
 * doRequest calls still subscribe but are not recorded.
 */
package com.daltelor.net;

import android.text.TextUtils;

import com.daltelor.BasePresenter;
import com.daltelor.BaseView;
import com.daltelor.util.BitmapUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public abstract class BaseNetPresenter<T extends BaseView> extends BasePresenter<T> {

    /**
     * Paging values kept for subclasses. They start at page 1 with 10 items per page, and nothing
     * in this class changes them.
     */
    protected int page=1,pageSize=10;
    /**
     * Holds every observer passed to doRequest so that onDetach can dispose it. It is set to null
     * once onDetach has run.
     */
    private List<Disposable> disposableList = new ArrayList<>();
    /**
     * 获取 disposableList
     * @return List<Disposable>
     */
    public List<Disposable> getDisposableList() {

        return disposableList;
    }

    @Override
    public void onDetach() {
        // Entries that are already disposed are skipped. The list is then emptied and nulled, so a
        // second onDetach does nothing here.
        if (disposableList != null && !disposableList.isEmpty()){
            for (Disposable disposable: disposableList
            ) {
                if (disposable.isDisposed()){
                    continue;
                }
                disposable.dispose();
            }
            disposableList.clear();
            disposableList = null;
        }
        super.onDetach();
    }

    /**
     * Subscribes first and records the observer afterwards. BaseObserver is itself a Disposable,
     * so one object is both the callback and the handle that onDetach disposes. Raw types are
     * used, so the Observable's item type is not checked against the observer's BaseBean type.
     */
    protected void doRequest(Observable observable, BaseObserver observer){
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        if (disposableList != null) {
            disposableList.add(observer);
        }
    }

    /**
     * Wraps the single path in a List, so the call reaches the List overload, which picks the
     * media type by path. It does not reach the ArrayList overload, which always compresses as
     * jpg.
     */
    public void addImageMultipartBodyPart(String filePath) {
        List<String> list = new ArrayList<>();
        list.add(filePath);
        addImageMultipartBodyPart(list);
    }

    /**
     * Overload resolution picks this version when the argument's static type is ArrayList. Every
     * non-empty path is compressed and sent as image/jpg, whatever the file actually is.
     */
    public void addImageMultipartBodyPart(final ArrayList<String> filePath) {
        mView.showLoadingDialog();
        Observable.create(new ObservableOnSubscribe<List<MultipartBody.Part>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MultipartBody.Part>> emitter) throws Exception {
                // Built inside subscribe, so each subscription converts the paths afresh. If every
                // path is null or empty, the list is empty, and uploadImage still receives it.
                List<MultipartBody.Part> parts = new ArrayList<>();
                for (String path: filePath
                ) {

                    // Skipped paths do not use up an index, because the index comes from
                    // parts.size(). Cache names therefore count 0, 1, 2 over the parts actually
                    // added.
                    if (TextUtils.isEmpty(path)) continue;
                    //创建文件
                    File file = new File(path);
                    // No separator is added. For a cache dir ".../cache", "a.jpg" as the first part
                    // gives ".../cachemenu0a.jpg"; the part's index keeps same-named sources apart.
                    File cacheFile = new File(mContext.getApplication().getCacheDir().getAbsolutePath().concat("menu").concat(parts.size() + file.getName()));
                    // The request body is read from cacheFile, not from the source, so it depends
                    // on compressImage having written the copy there.
                    BitmapUtils.compressImage(file,cacheFile);
                    RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), cacheFile);
                    // Every part shares the form field "attach". The server sees the cache file's
                    // name, not the source file's name.
                    MultipartBody.Part photo = MultipartBody.Part.createFormData("attach", cacheFile.getName(), requestFile);
                    parts.add(photo);
                }
                //所有图片信息都转换完毕
                emitter.onNext(parts);
            }
        }).subscribeOn(Schedulers.io())//在io线程进行转换操作
                .observeOn(AndroidSchedulers.mainThread())//在主线程做上传操作
                .subscribe(new Observer<List<MultipartBody.Part>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<MultipartBody.Part> multipartBodies) {
                        // The dialog covers only the conversion; uploadImage starts after it is
                        // dismissed, still on the main thread.
                        mView.dismissLoadingDialog();
                        uploadImage(multipartBodies);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception thrown in the conversion loop lands here. One bad file
                        // therefore ends the whole batch with a single toast, and uploadImage is
                        // not called.
                        mView.dismissLoadingDialog();
                        mView.showWarnToast("上传失败");

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Hook that receives the converted parts on the main thread. It does nothing here, so
     * subclasses override it to send them.
     */
    protected void uploadImage(List<MultipartBody.Part> multipartBodies){

    }
    /**
     * Reached by List-typed arguments and by the single-path overload. Unlike the ArrayList
     * version, it compresses only paths matched as images and sends the others from the original
     * file.
     */
    public void addImageMultipartBodyPart(final List<String> filePath) {
        mView.showLoadingDialog();
        Observable.create(new ObservableOnSubscribe<List<MultipartBody.Part>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MultipartBody.Part>> emitter) throws Exception {
                List<MultipartBody.Part> parts = new ArrayList<>();
                for (String path: filePath
                     ) {

                    if (TextUtils.isEmpty(path)) continue;
                    //创建文件
                    File file = new File(path);
                    File cacheFile = new File(mContext.getApplication().getCacheDir().getAbsolutePath().concat("menu").concat(parts.size() + file.getName()));
                    //创建 RequestBody，用于封装构建RequestBody
                    RequestBody requestFile ;
                    // Matches the substring anywhere in the path, and jpg, jpeg and png are checked
                    // first. For example "/jpgs/x.mp4" is compressed as jpg. Anything else is sent
                    // as gif.
                    if (path.contains("jpg") || path.contains("jpeg") || path.contains("png")){
                        BitmapUtils.compressImage(file,cacheFile);
                        requestFile = RequestBody.create(MediaType.parse("image/jpg"), cacheFile);
                    }else if (path.contains("mp4")){
                        // Other files are read from the original. cacheFile only supplies the form
                        // file name, for example "cachemenu0a.mp4".
                        requestFile = RequestBody.create(MediaType.parse("video/mp4"), file);
                    }else {
                        // Fallback for any path that contains none of jpg, jpeg, png or mp4. For
                        // example, "/x.webp" is sent uncompressed as image/gif.
                        requestFile = RequestBody.create(MediaType.parse("image/gif"), file);
                    }

                    //创建MultipartBody.Part ，用于添加header信息和文件名
                    MultipartBody.Part photo = MultipartBody.Part.createFormData("attach", cacheFile.getName(), requestFile);
                    // Parts keep the order of the input paths, minus the skipped ones.
                    parts.add(photo);
                }
                //所有图片信息都转换完毕
                emitter.onNext(parts);
            }
        }).subscribeOn(Schedulers.io())//在io线程进行转换操作
                .observeOn(AndroidSchedulers.mainThread())//在主线程做上传操作
                .subscribe(new Observer<List<MultipartBody.Part>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<MultipartBody.Part> multipartBodies) {
                        mView.dismissLoadingDialog();
                        uploadImage(multipartBodies);

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoadingDialog();
                        mView.showWarnToast("上传失败");

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
