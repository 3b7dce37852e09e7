/*
 * Process-wide setup that Android runs once when it creates the application. In every process it
 * stores the instance in a static field, then sets up the common library, the channel and the
 * GreenDao database. Only in the main process does it go on to install leak watching, ask for the
 * advertising id, start the ad manager, image loading, the pull-to-refresh header and WeChat
 * registration, and set up the file downloader with 15-second timeouts. Other code reads the
 * application, the WeChat API and the leak watcher through the static getters.
 */
package com.alnemex.travel.application;

import android.app.Application;
import android.content.Context;

import com.ax.ad.cpc.sdk.AxAdConfig;
import com.ax.ad.cpc.util.OIADHelper;
import com.ax.mylibrary.AxTogetherManager;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.alnemex.travel.storage.file.FileUtils;
import com.alnemex.travel.storage.greendao.DaoManager;
import com.alnemex.travel.uiwidget.ptr.PullToRefreshHeader;
import com.alnemex.travel.utils.ChannelUtil;
import com.alnemex.travel.utils.MYUtils;
import com.alnemex.travel.utils.StaticConfig;
import com.mia.commons.MiaCommons;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.widget.ptr.PullToRefresh;
import com.mia.commons.widget.ptr.PullToRefreshHeaderBase;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MyApplication extends Application {

    /**
     * Assigned first thing in onCreate, so getInstance returns null before that.
     */
    private static Application mApplication;
    /**
     * Set only in the main process, so getRefWatcher returns null in any other process.
     */
    private static RefWatcher mRefWatcher;
    /**
     * Set only in the main process, after registration, so it stays null elsewhere.
     */
    private static IWXAPI mWXAPI;


    @Override
    public void onCreate() {
        // mApplication is assigned right after this call and before any initializer reads it, so
        // it must stay first.
        super.onCreate();

        //Application
        mApplication = this;

        //MiaCommons
        MiaCommons.init(this);

        //MiaCommons
        MiaCommons.init(mApplication);

        //渠道初始化
        ChannelUtil.refresh(mApplication);

        //GreenDao初始化
        initGreenDao();

        //只有主进程运行的时候才需要初始化
        if (MYUtils.isMainProcess()) {
            // install returns the RefWatcher that getRefWatcher later hands out.
            mRefWatcher = LeakCanary.install(mApplication);

            // AxAdConfig gets the OAID only when the updater calls OnIdsAvalid, so nothing here
            // waits for it.
            new OIADHelper(new OIADHelper.AppIdsUpdater() {
                @Override
                public void OnIdsAvalid(String oaid) {
                    AxAdConfig.getInstance().setOaId(oaid);
                }
            }).getDeviceIds(this);

            // Starts the ad manager with this application, an app id and a server base.
            AxTogetherManager.Companion.initialize(this,"YOUR_AD_APP_ID","http://adserver.example/");

            //Lib初始化方式(初始化Lib管理器)
            ImageLoader.init(mApplication);

            //下拉刷新样式
            PullToRefresh.init(new PullToRefresh.HeaderGenerator() {
                // Pull-to-refresh headers are made by this generator, which returns the app's own
                // PullToRefreshHeader for the given context.
                @Override
                public PullToRefreshHeaderBase makeHeader(Context parent) {
                    return new PullToRefreshHeader(parent);
                }
            });


            //注册微信分享
            IWXAPI api = WXAPIFactory.createWXAPI(mApplication, StaticConfig.WEIXINAPPID,
                    true);
            // registerApp uses the same WEIXINAPPID the API was created with, and the true passed
            // to createWXAPI turns on the SDK's signature check.
            api.registerApp(StaticConfig.WEIXINAPPID);
            // Stored only after registerApp, and this is the only place that sets it, so getWXAPI
            // never returns an unregistered instance.
            setWXAPI(api);

            //下载
            FileDownloader.setupOnApplicationOnCreate(this)
                    .connectionCreator(new FileDownloadUrlConnection
                            .Creator(new FileDownloadUrlConnection.Configuration()
                            .connectTimeout(15_000) // set connection timeout.
                            .readTimeout(15_000) // set read timeout.
                    ))
                    .commit();

            // set the root-path of the files downloaded by FileDownloader
            FileDownloadUtils.setDefaultSaveRootPath(FileUtils.getAppFolderPath());
        }

    }

    /**
     * Runs in every process because onCreate calls it outside the main-process check, and it
     * relies on mApplication already being set.
     */
    private void initGreenDao() {
        DaoManager.getInstance().init(mApplication);
    }


    /**
     * Returns null if called before onCreate has run.
     */
    public static Application getInstance() {
        return mApplication;
    }

    /**
     * Null outside the main process or before onCreate.
     */
    public static IWXAPI getWXAPI() {
        return mWXAPI;
    }

    /**
     * Private, so onCreate is the only writer.
     */
    private static void setWXAPI(IWXAPI mWXAPI) {
        MyApplication.mWXAPI = mWXAPI;
    }

    /**
     * Null outside the main process or before onCreate.
     */
    public static RefWatcher getRefWatcher() {
        return mRefWatcher;
    }
}
