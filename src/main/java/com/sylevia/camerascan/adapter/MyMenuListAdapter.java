package com.sylevia.camerascan.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sylevia.camerascan.R;
import com.sylevia.camerascan.activity.IdCardActivity;
import com.sylevia.camerascan.activity.camera.CameraActivity;
import com.sylevia.camerascan.activity.mine.UserCenterActivity;
import com.sylevia.camerascan.core.http.bean.CustomApiResult;
import com.sylevia.camerascan.core.http.callback.TipCallBack;
import com.sylevia.camerascan.entity.HomeMenu;
import com.sylevia.camerascan.entity.mine.GetUserInfoResult;
import com.sylevia.camerascan.login.LoginActivity;
import com.sylevia.camerascan.utils.JurisdictionUtils;
import com.sylevia.camerascan.utils.MMKVUtils;
import com.sylevia.camerascan.utils.XToastUtils;
import com.sylevia.camerascan.widget.GridSpacingItemDecoration;
import com.sylevia.camerascan.widget.ThemeDialog;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.CallBackProxy;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

public class MyMenuListAdapter extends BaseQuickAdapter<HomeMenu, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, HomeMenu item) {
        convertMenu(helper, item);
    }

    /**
     * 构造函数
     */
    public MyMenuListAdapter() {
        super(R.layout.item_menulist);
    }

    protected void convertMenu(BaseViewHolder helper, HomeMenu item) {
        helper.setText(R.id.title, item.getTitle());
        RecyclerView recyclerView = helper.getView(R.id.list);
        // A new GridLayoutManager is set on every bind and replaces the one on a recycled row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Item decorations stack on a RecyclerView, so without this count check a recycled row
        // would gain one more spacing decoration on every bind.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.a(getContext(), 5), false));
        }
        // Nested scrolling is turned off so the inner grid does not scroll on its own inside the
        // outer list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        // A new inner adapter is made on every bind, and the click listener below captures this
        // instance to look up the tapped item.
        MyMenuItemListAdapter itemAdapter = new MyMenuItemListAdapter();
        itemAdapter.setNewData(item.getData());
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //先判断有没有登录
                if (JurisdictionUtils.isLogin()) {
                    //判断是否已有使用权限
                    if (!JurisdictionUtils.hasPermission()) {
                        //没有权限，主动请求接口，判断是否可以免费使用
                        checkUserInfoAndOpen(itemAdapter.getItem(position).getUrl(), itemAdapter.getItem(position).getTitle());
                    } else {
                        //有权限，直接操作
                        String url = itemAdapter.getItem(position).getUrl();
                        // This replacement is made before the 身份证 check, so a title containing
                        // both words still stops at the dialog without opening the camera.
                        if (itemAdapter.getItem(position).getTitle().contains("车牌识别")) {
                            url = "LicensePlate";
                        }

                        if (itemAdapter.getItem(position).getTitle().contains("身份证")) {
                            // themeDialog is already set here, because the convertMenu call that
                            // attached this listener creates it at its end, before any item can be
                            // tapped.
                            themeDialog.show();
                            return;
                        }
                        CameraActivity.open(getContext(), url);
                    }

                } else {
                    //没登录去登陆
                    new MaterialDialog.Builder(getContext())
                            .a("去登录")
                            .b("请先登录，然后再进行操作。")
                            .c("确定")
                            .d("取消")
                            .a(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    LoginActivity.start(getContext());
                                }
                            }).e();
                }

            }
        });
        recyclerView.setAdapter(itemAdapter);

        // The dialog is built only once and then shared by every section and by the network
        // callback, because themeDialog is a field of the adapter.
        if (themeDialog == null) {
            initThemeDialog();
        }
    }

    private ThemeDialog themeDialog;

    private void initThemeDialog() {
        themeDialog = new ThemeDialog(getContext(), "提示", "确定放弃编辑?",
                new ThemeDialog.ThemeDialogBtnListener() {
                    @Override
                    public void onBtnClick(View view) {
                        switch (view.getId()) {
                            case R.id.toDo:
                                if (themeDialog.isShowing()) themeDialog.dismiss();
                                IdCardActivity.launch(getContext(), "IdCard");
                                break;
                        }
                    }
                });
    }


    /**
     * Sends a request to /api/User/GetInfo through XHttp, and the reply arrives in a TipCallBack
     * wrapped by CallBackProxy, typed for a CustomApiResult carrying GetUserInfoResult. On a
     * free-use reply the url and title go through the same rules as a direct tap.
     */
    private void checkUserInfoAndOpen(String url1, String title) {
        XHttp.c("/api/User/GetInfo")
                .a(new CallBackProxy<CustomApiResult<GetUserInfoResult>, GetUserInfoResult>(new TipCallBack<GetUserInfoResult>() {

                    @Override
                    public void onSuccess(GetUserInfoResult response) throws Throwable {
                        // url1 is copied into a local variable so the title rules below can
                        // replace it.
                        String url = url1;
                        // is_vip is stored on every successful reply, before the free-use
                        // decision, whether or not anything is opened.
                        MMKVUtils.put("is_vip", response.getIs_vip());
                        if (response.isIsFreeUse()) {
                            //可以免费使用

                            //车牌识别使用专用入口
                            if (title.contains("车牌识别")) {
                                url = "LicensePlate";
                            }

                            if (title.contains("身份证")) {
                                themeDialog.show();
                                return;
                            }

                            CameraActivity.open(getContext(), url);
                        } else {
                            //不能免费使用
                            if (response.getNotFreeUseErrorMsg() != null) {
                                // The server's message is used when present; when it is null the
                                // fixed daily-limit text is shown instead. The membership dialog
                                // follows in both cases.
                                XToastUtils.showDefaultToast(response.getNotFreeUseErrorMsg());
                            } else {
                                XToastUtils.showDefaultToast("当日免费次数已用完");
                            }
                            //提示去购买会员
                            new MaterialDialog.Builder(getContext())
                                    .a("购买会员")
                                    .b("您还未购买会员，请先购买会员。")
                                    .c("确定")
                                    .d("取消")
                                    .a(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            UserCenterActivity.start(getContext());
                                        }
                                    }).e();
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        // 处理错误事件
                        MMKVUtils.put("is_login", false);
                        // Any API error stores is_login as false and opens LoginActivity, even
                        // when the user had already logged in.
                        LoginActivity.start(getContext());
                    }
                }) {
                });

    }


}
