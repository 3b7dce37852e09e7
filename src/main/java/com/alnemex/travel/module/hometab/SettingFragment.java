/*
 * A settings tab that shows the current cache size, clears the cache, opens the feedback screen,
 * and opens the privacy and user-agreement pages in the app's web view. The fragment supplies
 * getContentLayout, findViews, setListeners and process to BaseFragment. setListeners and process
 * use the views that findViews looks up, so findViews must run first. The fragment itself is the
 * single click listener and dispatches on the clicked view's id.
 */
package com.alnemex.travel.module.hometab;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnemex.travel.R;
import com.alnemex.travel.module.base.BaseFragment;
import com.alnemex.travel.uiwidget.MYAlertDialog;
import com.alnemex.travel.utils.DataCleanManager;
import com.alnemex.travel.utils.StatusBarCompat;
import com.alnemex.travel.utils.UiNavigation;

public class SettingFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout mClearCache;
    private TextView mCurrentCacheSize;
    private LinearLayout mSettingOpinion;
    private String mTotalCacheSize;
    private LinearLayout mUserAgreement;
    private LinearLayout mPrivatePolicy;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_setting;
    }

    @Override
    public void findViews(View root) {
        mClearCache = (LinearLayout) root.findViewById(R.id.clear_cache);
        mCurrentCacheSize = (TextView) root.findViewById(R.id.current_cache);
        mSettingOpinion = (LinearLayout) root.findViewById(R.id.setting_opinion);
        mPrivatePolicy = (LinearLayout) root.findViewById(R.id.private_policy);
        mUserAgreement = (LinearLayout) root.findViewById(R.id.user_agreement);
        View header = root.findViewById(R.id.header);
        // Gives the header extra top height to sit below the status bar of the hosting activity.
        StatusBarCompat.adjustTopNavigationHeight(getActivity(),header);
    }

    @Override
    public void setListeners() {
        mClearCache.setOnClickListener(this);
        mSettingOpinion.setOnClickListener(this);
        mUserAgreement.setOnClickListener(this);
        mPrivatePolicy.setOnClickListener(this);
    }

    @Override
    public void process() {
        //显示缓存
        mTotalCacheSize = DataCleanManager.getTotalCacheSize(getActivity());
        // A null size leaves the layout's own text in the cache row.
        if (mTotalCacheSize != null) {
            mCurrentCacheSize.setText(mTotalCacheSize);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_cache:
                //清除缓存
                DataCleanManager.clearAllCache(getActivity());
                final MYAlertDialog alertDialog = new MYAlertDialog(getContext(),
                        getResources().getString(R.string.clear_tip));
                alertDialog.setMessage(getResources().getString(R.string.clear_success));
                alertDialog.setPositiveButton("清除缓存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mCurrentCacheSize.setText("0 KB");
                        alertDialog.dismiss();

                    }
                });
                alertDialog.show();
                break;
            case R.id.setting_opinion:
                Intent intent = new Intent(getActivity(), FeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.private_policy:
                // The agreement pages open in the web view with a fixed address and a title for
                // each.
                UiNavigation.startWebViewActivity(getContext(),
                        "http://static.example/app/app_agreement/private_agreement.html", "隐私政策");
                break;
            case R.id.user_agreement:
                UiNavigation.startWebViewActivity(getContext(),
                        "http://static.example/app/app_agreement/user_server_agreement.html", "用户协议");
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
}
