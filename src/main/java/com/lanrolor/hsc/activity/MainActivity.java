package com.lanrolor.hsc.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;

import com.baidu.location.LocationClient;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.app.AppConfig;
import com.lanrolor.hsc.app.BaseActivity;
import com.lanrolor.hsc.fragment.FragmentFactory;
import com.lanrolor.hsc.fragment.main.AccountStatementFragment;
import com.lanrolor.hsc.util.LocationManager;
import com.lanrolor.hsc.util.MyRequestCodeUtils;
import com.lanrolor.hsc.util.UserUtils;
import com.lanrolor.hsc.util.controller.LocationListener;

import java.util.List;

/**
 * Main screen: the four tabs of FragmentFactory under one tab bar. The tabs start their screens on
 * this activity, so their results arrive here and are handed to the tab that needs them.
 */
public class MainActivity extends BaseActivity {
    public static final String TAG = "MainActivity";

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(View rootView) {
        RadioGroup tabs = (RadioGroup) findViewById(R.id.rg_main_tab);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                setContainerFragment(FragmentFactory.getMainInstanceByIndex(getTabIndex(checkedId)), R.id.fl_content);
            }
        });
        // The position routes start from ("my position" in RouteNavActivity) is kept in AppConfig.
        LocationManager.getInstance().getLocation(new LocationListener() {
            @Override
            public void onLocateSuccess(double longitude, double latitude) {
                AppConfig.getInstance().setLat(latitude);
                AppConfig.getInstance().setLng(longitude);
            }

            @Override
            public void onLocateFailed(LocationClient client) {
            }
        });
    }

    private int getTabIndex(int checkedId) {
        switch (checkedId) {
            case R.id.main_service_btn:
                return 1;
            case R.id.main_manager_btn:
                return 2;
            case R.id.main_me_btn:
                return 3;
            default:
                return 0;
        }
    }

    @Override
    protected void onCreateFragment(List<Fragment> savedFragments) {
        setContainerFragment(FragmentFactory.getMainInstanceByIndex(0), R.id.fl_content);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Log-in or register from the me tab, or a bill was saved. The bill book loads only for a
        // logged-in user, so it reloads here. The other tabs refresh themselves when shown.
        if ((requestCode == MyRequestCodeUtils.LOGIN_REQUEST || requestCode == MyRequestCodeUtils.ACCOUNT_ADD_USER_SUCCESS)
                && UserUtils.getInstance().userIsLogin()) {
            AccountStatementFragment bills = (AccountStatementFragment) FragmentFactory.getMainInstanceByIndex(1);
            if (bills.isAdded()) {
                bills.loadOrderItems(true);
            }
        }
        // Log-in, or a me tab row such as settings' log-out: the report tab builds its address with
        // the login when its view is made, so its view is made again.
        Fragment report = FragmentFactory.getMainInstanceByIndex(2);
        if ((requestCode == MyRequestCodeUtils.LOGIN_REQUEST || requestCode == MyRequestCodeUtils.REFRESH_INFO_SUCCESS)
                && report.isAdded()) {
            getSupportFragmentManager().beginTransaction().detach(report).attach(report).commitAllowingStateLoss();
        }
    }

    @Override
    public String getSimpleName() {
        return TAG;
    }
}
