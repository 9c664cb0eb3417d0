/*
 * Shows one wallpaper full screen through a Fresco drawee and offers set-as-wallpaper, save, share
 * and favorite actions on it. Each action button waits for afterDownloadSuccess and is blocked
 * while the same action is running. Its work runs on a new thread that fetches the image again
 * through the Fresco pipeline, using a URI built from the filename and the active server index.
 * Save and share check storage permission first; when it is missing they request it and record in
 * a static field which action onRequestPermissionsResult should resume. In test-server mode, each
 * finished load also adds to timing and size totals in AppUtils, and those totals pick the faster
 * download server.
 */
package com.ellaren.alphahdwall.fragment;

import android.Manifest;
import android.app.WallpaperManager;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ellaren.alphahdwall.R;
import com.ellaren.alphahdwall.databinding.WpsFragmentBinding;
import com.ellaren.alphahdwall.model.Config;
import com.ellaren.alphahdwall.model.Wps;
import com.ellaren.alphahdwall.utils.AppUtils;
import com.ellaren.alphahdwall.utils.MyAds;
import com.ellaren.alphahdwall.utils.MyFrescoCacheKey;
import com.ellaren.alphahdwall.utils.MySharedPreferences;
import com.ellaren.alphahdwall.utils.drawee.Attacher;
import com.ellaren.alphahdwall.viewmodel.WpsViewModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Detail screen for a single wallpaper. One instance is shared until it is destroyed with its
 * activity, so per-image state is reset in onCreate and handed in again through getInstance on
 * every open.
 */
public class WpsFragment extends BaseFragment {
    /**
     * Held statically so getInstance can return the live fragment; volatile together with the
     * class lock lets the double-checked creation publish a fully built object.
     */
    private static volatile WpsFragment mInstance;
    private WpsFragmentBinding mBinding;
    private Wps mWps;
    private WpsViewModel mWpsViewModel;
    private int mPosition;
    /**
     * Guard flags read by the click listener: an action runs only once mIsWallpaperDownloaded is
     * true and while its own flag is false; resetDatas clears all of them except mIsADInit.
     */
    private boolean mIsSettingWallpaper = false, mIsSavingPicToSDCard = false, mIsSharingWallpaper = false,
            mIsWallpaperDownloaded = false, mIsSettingFavorites = false, mIsADInit = false;
    /**
     * The two FROM values are stored in request_permission_storge_from to record which action
     * asked; REQUEST_PERMISSION_STORGE is the request code itself and is compared only against
     * requestCode.
     */
    private static final int REQUEST_PERMISSION_STORGE_FROM_SAVEPIC = 0, REQUEST_PERMISSION_STORGE_FROM_SHARE = 1, REQUEST_PERMISSION_STORGE = 1;
    /**
     * Static, so the pending action is still known when the permission result comes back;
     * whichever of saveWpsToSDCard or sharePic asked last decides it.
     */
    private static int request_permission_storge_from = 0;
    /**
     * Millisecond timestamps: begin is taken in onActivityCreated and finish in
     * afterDownloadSuccess, and their difference feeds the server speed test.
     */
    private long downloadBeginTime = 0, downloadFinishTime = 0;
    /**
     * Disk-cache key of the current image for the speed test, rebuilt only in test-server mode;
     * being static, it keeps the previous image's key when it is not rebuilt.
     */
    private static CacheKey key;
    /**
     * Set by the progress drawable once a level under 99 percent is reported; afterDownloadSuccess
     * counts the image in the speed test only when this is true.
     */
    boolean isNeverDownload = false;
    private MyAds mMyAds;

    public WpsFragment() {
    }

    /**
     * Returns the same fragment until it is destroyed. Each call overwrites its wallpaper and list
     * position, so a caller must not keep an older reference and expect the earlier values.
     */
    public static WpsFragment getInstance(Wps wps, int position) {
        if (mInstance == null) {
            synchronized (WpsFragment.class) {
                if (mInstance == null) {
                    mInstance = new WpsFragment();
                }
            }
        }
        mInstance.setWps(wps);
        mInstance.setPosition(position);
        return mInstance;
    }

    public void setWps(Wps wps) {
        mWps = wps;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    /**
     * 图片下载完成
     **/
    @Override
    public void afterDownloadSuccess() {
        // An exception from the view update or the speed-test bookkeeping is printed here rather
        // than thrown to the caller.
        try {
            // Unlocks the action buttons in the click listener.
            mIsWallpaperDownloaded = true;
            mBinding.loadingProgressTxt.setVisibility(View.GONE);
            mBinding.loadingProgress.setVisibility(View.GONE);

            // 加载成功后以屏幕中心为原点将图片缩放到最大比例
            Attacher attacher = mBinding.wpsImage.getAttacher();
            if (attacher != null) {
                // The focal point is half the screen size in pixels, so a 1080 by 1920 screen
                // zooms around (540, 960).
                attacher.setScale(attacher.getMaximumScale(), AppUtils.screenWidthPIX / 2, AppUtils.screenHeightPIX / 2, true);
            }

            // Timing is counted only for loads that showed progress below 99 percent, and only
            // when the key from onActivityCreated exists and maps to a file in Fresco's main disk
            // cache.
            if (AppUtils.inTestServerMode && isNeverDownload) {
                downloadFinishTime = System.currentTimeMillis();
                if (key != null) {
                    File file = getCachedImageOnDisk(key);
                    if (file != null) {
                        // Seconds and kilobytes are summed and rounded to two decimals after each
                        // image; for example, a 2500 ms load of a 512000-byte file adds 2.5 s and
                        // 500 KB.
                        AppUtils.totalDownloadTime += ((downloadFinishTime - downloadBeginTime) / 1000f);
                        AppUtils.totalDownloadTime = formatFloatTo2(AppUtils.totalDownloadTime);
                        AppUtils.totalDownloadSize += (file.length() / 1024f);
                        AppUtils.totalDownloadSize = formatFloatTo2(AppUtils.totalDownloadSize);
                        AppUtils.testImageCount++;
                        // After every EVERY_SERVER_TEST_COUNT counted images the batch closes: its
                        // average speed in KB per second goes to the slot for the current server
                        // index, and the totals restart, so 1000 KB over 4 s stores 250.
                        if (AppUtils.testImageCount % AppUtils.EVERY_SERVER_TEST_COUNT == 0) {
                            switch (AppUtils.serverIDx) {
                                case 0:
                                    AppUtils.downloadSpeedServer1 = AppUtils.totalDownloadSize / AppUtils.totalDownloadTime;
                                    AppUtils.totalDownloadSize = 0;
                                    AppUtils.totalDownloadTime = 0;
                                    break;
                                case 1:
                                    AppUtils.downloadSpeedServer2 = AppUtils.totalDownloadSize / AppUtils.totalDownloadTime;
                                    AppUtils.totalDownloadSize = 0;
                                    AppUtils.totalDownloadTime = 0;
                                    break;
                                default:
                                    break;
                            }
                            // Moves on to the next server; with fewer than two servers there is
                            // nothing to compare, so test mode ends.
                            AppUtils.serverIDx++;
                            if (AppUtils.mServers == null || AppUtils.mServers.size() <= 1) {
                                AppUtils.inTestServerMode = false;
                            } else {
                                // After both batches the faster server wins and is saved to
                                // preferences; equal speeds pick index 1 because the comparison is
                                // strict.
                                if (AppUtils.serverIDx == 2) {
                                    AppUtils.inTestServerMode = false;
                                    if (AppUtils.downloadSpeedServer1 > AppUtils.downloadSpeedServer2) {
                                        AppUtils.serverIDx = 0;
                                        AppUtils.mServerIDX = AppUtils.mServers.get(AppUtils.serverIDx);
                                    } else {
                                        AppUtils.serverIDx = 1;
                                        AppUtils.mServerIDX = AppUtils.mServers.get(AppUtils.serverIDx);
                                    }
                                    MySharedPreferences.getInstance(getActivity()).setServerIDX(AppUtils.mServerIDX);
                                } else {
                                    // For an index still inside the list, the active server
                                    // switches to it only while the index is 0 or 1; an index past
                                    // the end of the list stops test mode.
                                    if (AppUtils.serverIDx < AppUtils.mServers.size()) {
                                        if (AppUtils.serverIDx <= 1) {
                                            AppUtils.mServerIDX = AppUtils.mServers.get(AppUtils.serverIDx);
                                        }
                                    } else {
                                        AppUtils.inTestServerMode = false;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each click except favorite is first forwarded to the matching icon view with callOnClick.
     * The action's work then runs on a new thread so that file and network calls stay off the main
     * thread. A click that arrives before the image has loaded, or while the same action is
     * running, does nothing beyond the forward.
     */
    View.OnClickListener onClickListener = v -> {
        switch (v.getId()) {
            case R.id.back_layout:
                // “返回”按钮
                mBinding.backImg.callOnClick();
                if (getActivity() != null)
                    getActivity().finish();
                break;

            case R.id.set_wps_layout:
                // “设为壁纸”按钮
                mBinding.setWpsImg.callOnClick();
                if (mIsWallpaperDownloaded && !mIsSettingWallpaper) {
                    new Thread(() -> {
                        setMyWallpaper();
                        // Runs as soon as setMyWallpaper returns and does not wait for its
                        // subscriber's result.
                        mWpsViewModel.updateRemoteRatings(mWps.getFilename());
                    }).start();
                }
                break;

            case R.id.download_layout:
                // “下载”按钮
                mBinding.downloadImg.callOnClick();
                if (mIsWallpaperDownloaded && !mIsSavingPicToSDCard) {
                    new Thread(() -> {
                        saveWpsToSDCard();
                        mWpsViewModel.updateRemoteDownloads(mWps.getFilename());
                    }).start();
                }
                break;

            case R.id.share_layout:
                // “分享”按钮
                mBinding.shareImg.callOnClick();
                if (mIsWallpaperDownloaded && !mIsSharingWallpaper) {
                    new Thread(this::sharePic).start();
                }
                break;

            case R.id.favorite_layout:
                // “收藏”按钮
                if (mIsWallpaperDownloaded && !mIsSettingFavorites)
                    new Thread(this::setFavorites).start();
                break;

            default:
                break;
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the buttons again on each new instance, so they stay disabled until this image's
        // load finishes.
        resetDatas();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.wps_fragment, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
        // The custom progress drawable receives the drawee's load progress as its level, which
        // drives the percentage text and isNeverDownload; CENTER_INSIDE fits the whole image
        // inside the view.
        GenericDraweeHierarchy hierarchy = builder.setProgressBarImage(new MyAnimationDrawable()).setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE).build();
        mBinding.wpsImage.setHierarchy(hierarchy);
        mBinding.setCallback(onClickListener);

        // 初始化测速图片下载前时间
        downloadBeginTime = System.currentTimeMillis();

        // The speed-test key is built from the filename and the active server index, the same way
        // the action methods build their URIs, so afterDownloadSuccess can find this image's file
        // in the disk cache.
        if (Config.is_test_servers > 0 && AppUtils.inTestServerMode) {
            Uri uri = Uri.parse(AppUtils.getInstance(getActivity().getApplicationContext()).p(getActivity(), mWps.getFilename() + ".jpg", AppUtils.mServerIDX));
            key = new SimpleCacheKey(MyFrescoCacheKey.getInstance(getActivity().getPackageName()).getCacheKeySourceUri(uri));
        }

        mBinding.setWps(mWps);
        mWpsViewModel = ViewModelProviders.of(this, new WpsViewModel.Factory(getActivity().getApplication())).get(WpsViewModel.class);

        // 初始化收藏按钮状态
        new Thread(() -> {
            // The favorite lookup runs off the main thread, and its result is passed to
            // myFragmentHandler to set the button state.
            boolean isFavorite = mWpsViewModel.getIsFavorites(mWps.getFilename());
            myFragmentHandler.setFavoritesView(mBinding.btnFavorites, isFavorite);
        }).start();

        // 初始化广告
        if (!mIsADInit) {
            // initADs(0) fills this screen's ad layouts; they are released in onDestroy.
            mMyAds = new MyAds(getActivity(), mBinding.adRootLayout, mBinding.admobLayout, mBinding.amazonLayout, mBinding.facebookLayout, mBinding.myOwnAdLayout, mBinding.adHintLayout);
            mMyAds.initADs(0);
        }
    }


    /**
     * 将状态标记全部设为初始状态
     */
    private void resetDatas() {
        mIsSettingWallpaper = false;
        mIsSavingPicToSDCard = false;
        mIsSharingWallpaper = false;
        mIsWallpaperDownloaded = false;
        mIsSettingFavorites = false;
        // The next image must report its own progress before it counts in the speed test.
        isNeverDownload = false;
    }

    /**
     * Fetches the decoded bitmap through the pipeline and, once it arrives, sets it as the system
     * wallpaper while a progress dialog is shown. Because of CallerThreadExecutor, the subscriber
     * runs on whichever thread delivers the result.
     */
    private void setMyWallpaper() {
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(AppUtils.getInstance(getActivity().getApplicationContext()).p(getActivity(), mWps.getFilename() + ".jpg", AppUtils.mServerIDX))).setProgressiveRenderingEnabled(true).build();
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                if (bitmap != null) {
                    try {
                        mIsSettingWallpaper = true;
                        myFragmentHandler.showProgressDialog(getString(R.string.dialog_setting_wps_title), getString(R.string.dialog_setting_wps_content));
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getActivity());
                        wallpaperManager.setBitmap(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                        myFragmentHandler.showToast(getString(R.string.toast_set_wps_failed));
                        return;
                    } finally {
                        // The finally block runs on both the success path and the caught failure,
                        // so the flag and the dialog are cleared before either toast; the return
                        // inside catch skips the success toast.
                        mIsSettingWallpaper = false;
                        myFragmentHandler.dismissProgressDialog();
                    }
                    myFragmentHandler.showToast(getString(R.string.toast_set_wps_success));
                } else {
                    myFragmentHandler.showToast(getString(R.string.toast_set_wps_failed));
                }
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {

            }
        }, CallerThreadExecutor.getInstance());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request is handled; grantResults[0] belongs to the single permission
        // that was asked for, and the static origin field decides whether saving or sharing
        // resumes.
        if (requestCode == REQUEST_PERMISSION_STORGE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (request_permission_storge_from == REQUEST_PERMISSION_STORGE_FROM_SAVEPIC) {
                    savePic();
                } else if (request_permission_storge_from == REQUEST_PERMISSION_STORGE_FROM_SHARE) {
                    share();
                }
            } else {
                myFragmentHandler.showToast(getString(R.string.toast_need_save_permission));
            }
        }
    }


    /**
     * With permission already granted, saving happens at once; otherwise the permission is
     * requested and the save is left to onRequestPermissionsResult. The busy flag is cleared in
     * finally as soon as this method returns.
     */
    private void saveWpsToSDCard() {
        try {
            mIsSavingPicToSDCard = true;
            // Without mounted external storage it shows a toast and writes nothing.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    request_permission_storge_from = REQUEST_PERMISSION_STORGE_FROM_SAVEPIC;
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_STORGE);
                } else {
                    savePic();
                }
            } else {
                myFragmentHandler.showToast(getString(R.string.toast_no_sdcard));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mIsSavingPicToSDCard = false;
        }
    }

    /**
     * Writes the image to the public Pictures directory as the filename plus .jpg, overwriting any
     * file with that name. If Fresco's disk cache holds the encoded image, its bytes are copied
     * unchanged. Otherwise the image is decoded and written again as a JPEG at quality 100. The
     * progress dialog is dismissed in finally on every exit from this method.
     */
    private void savePic() {
        try {
            myFragmentHandler.showProgressDialog(getString(R.string.dialog_saving_wps_title), getString(R.string.dialog_saving_wps_content));

            String storePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
            String storeFileName = mWps.getFilename() + ".jpg";
            File appDir = new File(storePath);
            if (!appDir.exists()) {
                appDir.mkdirs();
            }

            File saveFile = new File(storePath, storeFileName);
            if (!saveFile.exists()) {
                saveFile.createNewFile();
            }

            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(AppUtils.getInstance(getActivity().getApplicationContext()).p(getActivity(), mWps.getFilename() + ".jpg", AppUtils.mServerIDX))).setProgressiveRenderingEnabled(true).build();
            // The encoded cache key is derived from the same request URI as the download, so a
            // cached download is found and the decode path is skipped.
            CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, this);
            File cachedImageOnDisk = getCachedImageOnDisk(cacheKey);

            if (cachedImageOnDisk != null) {
                try (FileInputStream inputStream = new FileInputStream(cachedImageOnDisk);
                     FileOutputStream outputStream = new FileOutputStream(saveFile)) {

                    byte[] buffer = new byte[1024];// 用到的缓存数组
                    int byteCount = 0;// 本次从输入管道中读出的字节数

                    // Copies 1024 bytes at a time; read returns -1 at end of file, which ends the
                    // loop.
                    while ((byteCount = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, byteCount);
                    }
                }

                // 将其插入到系统多媒体数据库中
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(saveFile);
                intent.setData(uri);
                getActivity().sendBroadcast(intent);
                myFragmentHandler.showToast(getString(R.string.toast_download_wps_success));
                return;
            }

            DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                public void onNewResultImpl(@Nullable Bitmap bitmap) {
                    if (bitmap == null) {
                        myFragmentHandler.showToast(getString(R.string.toast_download_wps_failed));
                        return;
                    }
                    File appDir = new File(Environment.getExternalStorageDirectory(), "Coderfun");
                    if (!appDir.exists()) {
                        appDir.mkdir();
                    }

                    // Writes to the same Pictures path created above; try-with-resources closes
                    // the stream before the media scan is requested.
                    File file = new File(storePath, storeFileName);
                    try {
                        try (FileOutputStream fos = new FileOutputStream(file)) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                        }

                        // 将其插入到系统多媒体数据库中
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(file);
                        intent.setData(uri);
                        getActivity().sendBroadcast(intent);

                        myFragmentHandler.showToast(getString(R.string.toast_download_wps_success));
                    } catch (IOException e) {
                        e.printStackTrace();
                        myFragmentHandler.showToast(getString(R.string.toast_download_wps_failed));
                    }
                }

                @Override
                public void onFailureImpl(DataSource dataSource) {

                }
            }, CallerThreadExecutor.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myFragmentHandler.dismissProgressDialog();
        }
    }

    /**
     * 弹出分享菜单
     */
    public void sharePic() {
        try {
            mIsSharingWallpaper = true;
            // Unlike saving, an unmounted storage state ends here without a toast.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    request_permission_storge_from = REQUEST_PERMISSION_STORGE_FROM_SHARE;
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_STORGE);
                } else {
                    share();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mIsSharingWallpaper = false;
        }
    }

    /**
     * Builds the send intent, then fetches the decoded image, writes it as a JPEG over
     * Pictures/filename.jpg, and opens a chooser titled with the activity title, with the file URI
     * as EXTRA_STREAM. The chooser opens only if the written path is a regular file; write errors
     * show the share-failed toast.
     */
    public void share() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, "share");
            intent.putExtra(Intent.EXTRA_TEXT, "I would like to share this with you...");
            // The flag is set on the inner send intent, which createChooser wraps.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(AppUtils.getInstance(getActivity().getApplicationContext()).p(getActivity(), mWps.getFilename() + ".jpg", AppUtils.mServerIDX))).setProgressiveRenderingEnabled(true).build();

            String storePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
            String storeFileName = mWps.getFilename() + ".jpg";
            File appDir = new File(storePath);
            if (!appDir.exists()) {
                appDir.mkdirs();
            }

            File saveFile = new File(storePath, storeFileName);
            if (!saveFile.exists()) {
                saveFile.createNewFile();
            }

            DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);

            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                public void onNewResultImpl(@Nullable Bitmap bitmap) {
                    if (bitmap == null) {
                        myFragmentHandler.showToast(getString(R.string.toast_share_wps_failed));
                        return;
                    }
                    File appDir = new File(Environment.getExternalStorageDirectory(), "Coderfun");
                    if (!appDir.exists())
                        appDir.mkdir();
                    File file = new File(storePath, storeFileName);
                    try {
                        try (FileOutputStream fos = new FileOutputStream(file)) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                        }
                        if (file.exists() && file.isFile()) {
                            intent.setType("image/*");
                            Uri uri = Uri.fromFile(file);
                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                            WpsFragment.this.startActivity(Intent.createChooser(intent, getActivity().getTitle()));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        myFragmentHandler.showToast(getString(R.string.toast_share_wps_failed));
                    }
                }

                @Override
                public void onFailureImpl(DataSource dataSource) {

                }
            }, CallerThreadExecutor.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the favorite state from the button's current selected flag and stores it on the
     * wallpaper as a millisecond timestamp string, or as an empty string when removed. The updated
     * wallpaper and its list position are set as the activity's result with code 11, so the
     * calling screen receives them when this activity finishes.
     */
    private void setFavorites() {
        mIsSettingFavorites = true;
        boolean isFavorite = !mBinding.btnFavorites.isSelected();
        myFragmentHandler.setFavoritesView(mBinding.btnFavorites, isFavorite);
        if (isFavorite) {
            mWps.setFavorite(String.valueOf(System.currentTimeMillis()));
        } else {
            mWps.setFavorite("");
        }
        Intent returnIntent = new Intent();
        returnIntent.putExtra("wps", mWps);
        returnIntent.putExtra("position", mPosition);
        getActivity().setResult(11, returnIntent);

        mIsSettingFavorites = false;
    }

    /**
     * 获取图片在磁盘上的缓存文件
     */
    public static File getCachedImageOnDisk(final CacheKey cachekey) {
        File localFile = null;
        if (cachekey != null) {
            if (ImagePipelineFactory.getInstance().getMainFileCache().hasKey(cachekey)) {
                BinaryResource resource = ImagePipelineFactory.getInstance()
                        .getMainFileCache().getResource(cachekey);
                localFile = ((FileBinaryResource) resource).getFile();
            }
        }
        return localFile;
    }


    /**
     * Rounds to two decimals: 3.14159 becomes Math.round(314.159) = 314, which divided by 100.0
     * gives 3.14.
     */
    public float formatFloatTo2(float f) {
        try {
            return (float) (Math.round(f * 100) / 100.0);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Progress bar image for the drawee hierarchy; it has no frames, and its level changes are
     * used only to report load progress.
     */
    class MyAnimationDrawable extends AnimationDrawable {

        public MyAnimationDrawable() {
            super();
        }

        @Override
        protected boolean onLevelChange(int level) {
            // Drawable levels run from 0 to 10000, so dividing by 100 gives a percentage: level
            // 4550 gives 45, and level 10000 gives 100.
            int progress = (int) (level / 100.0f);
            myFragmentHandler.showProgressTxt(mBinding.loadingProgressTxt, progress);
            // Once any level under 99 percent is reported the flag stays true; a load that only
            // ever reports 99 or 100 leaves it false and stays out of the speed test.
            if (isNeverDownload) {
            } else if (progress < 99) {
                isNeverDownload = true;
            }
            return super.onLevelChange(level);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any open progress dialog so that it does not stay over the screen while it is
        // paused.
        myFragmentHandler.dismissProgressDialog();
    }

    @Override
    public void onDestroy() {
        // Ads are released before the superclass teardown.
        if (mMyAds != null)
            mMyAds.destroyAds();
        super.onDestroy();
        // Let go with its activity, so that the next open builds a new fragment.
        mInstance = null;
    }
}
