/*
 * Backs the account screens. It checks input for login, SMS, password and real-name actions, calls
 * ApiService through Retrofit, and hands results to observers through lazily created LiveData
 * fields. Most requests use RxSchedulers.io_main, so the call runs off the main thread and its
 * callbacks run on it; uploadPhoto sets the same threads by hand. Every subscriber's onComplete
 * calls complete() or complete(msg) from BaseViewModel. Both login paths write the user id, phone,
 * token, password and nickname into preferences, and updatePwd later reads that password back as
 * the old one. A failed local check stops before any request and is reported by a toast, the tip
 * LiveData, or both.
 */
package com.evlaVan.appmodule.ui.viewmodule;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.android.library.entity.BaseResult;
import com.android.library.entity.HttpResult;
import com.android.library.entity.LoginResult;
import com.android.library.mvvm.BaseViewModel;
import com.android.library.util.MToastUtils;
import com.android.library.util.PreferencesUtils;
import com.android.library.util.StringUtils;
import com.android.library.util.rx.RxSchedulers;
import com.android.library.util.rx.RxSubscriber;
import com.evlaVan.appmodule.ui.api.ApiService;
import com.evlaVan.appmodule.ui.base.BaseResponse;
import com.evlaVan.appmodule.ui.bean.CodeLoginResult;
import com.evlaVan.appmodule.ui.bean.MessageEvent;
import com.evlaVan.appmodule.ui.bean.UploadData;
import com.evlaVan.appmodule.ui.bean.UserData;
import com.evlaVan.appmodule.ui.httputils.RetrofitUtils;
import com.evlaVan.appmodule.ui.utils.URLS;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Publisher;

import top.zibin.luban.Luban;

/**
 * 个人中心
 */
public class AccountModule extends BaseViewModel {
    /**
     * Each LiveData starts null and is created on the first call to its getter. The login and
     * getUserInfo callbacks write to mLoginLiveData and mUserInfoLiveData directly, so those
     * getters must have been called before their requests finish.
     */
    private MutableLiveData<CodeLoginResult> mCodeLoginLiveData = null;
    private MutableLiveData<LoginResult> mLoginLiveData = null;
    /**
     * What a tip code means depends on the caller. 1 is a rejected phone number or a failed code
     * login. 2 is a sent SMS or a successful code login, but also mismatched passwords in the two
     * password methods. 3 is a new password that fails pwdCheck.
     */
    private MutableLiveData<Integer> mTipLiveData = null;
    private MutableLiveData<UserData> mUserInfoLiveData = null;
    private MutableLiveData<BaseResult> mForgetLiveData = null;
    private MutableLiveData<BaseResponse> mRealNameLiveData = null;
    /**
     * Read from preferences once, when this object is built; the login paths write preferences but
     * leave this field as it was.
     */
    private String mUserID;
    private Application application;
    private ApiService apiService;

    public AccountModule(Application application) {
        super(application);
        this.application = application;
        // Reads the same USERID key that both login callbacks write.
        this.mUserID = PreferencesUtils.getString(application, "USERID");
        this.apiService = RetrofitUtils.getInstance().create(ApiService.class);
    }

    /**
     * Same lazy pattern as the other getters: the first call creates the LiveData, and later calls
     * return that same instance, so observers and callbacks share one object.
     */
    public MutableLiveData<CodeLoginResult> getCodeLoginLiveData() {
        if (mCodeLoginLiveData == null) {
            mCodeLoginLiveData = new MutableLiveData<>();
        }
        return mCodeLoginLiveData;
    }

    public MutableLiveData<LoginResult> getLoginLiveData() {
        if (mLoginLiveData == null) {
            mLoginLiveData = new MutableLiveData<>();
        }
        return mLoginLiveData;
    }

    public MutableLiveData<Integer> getTipLiveData() {
        if (mTipLiveData == null) {
            mTipLiveData = new MutableLiveData<>();
        }
        return mTipLiveData;
    }

    public MutableLiveData<UserData> getUserInfoLiveData() {
        if (mUserInfoLiveData == null) {
            mUserInfoLiveData = new MutableLiveData<>();
        }
        return mUserInfoLiveData;
    }

    public MutableLiveData<BaseResult> getForgetLiveData() {
        if (mForgetLiveData == null) {
            mForgetLiveData = new MutableLiveData<>();
        }
        return mForgetLiveData;
    }

    public MutableLiveData<BaseResponse> getRealNameLiveData() {
        if (mRealNameLiveData == null) {
            mRealNameLiveData = new MutableLiveData<BaseResponse>();
        }
        return mRealNameLiveData;
    }

    /**
     * Both fields must be non-empty; either empty field shows its own toast, and no request is
     * sent.
     */
    public void login(String account, String pwd) {
        if (StringUtils.isEmpty(account)) {
            MToastUtils.ShortToast("账号不能为空");
            return;
        }
        if (StringUtils.isEmpty(pwd)) {
            MToastUtils.ShortToast("密码不能为空");
            return;
        }
        apiService.loginApp(account, pwd)
                .compose(RxSchedulers.<LoginResult>io_main())
                .subscribeWith(new RxSubscriber<LoginResult>() {
                    @Override
                    protected void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // The loading state is cleared before the id check, so it is also cleared
                        // when the credentials are rejected.
                        hideLoading();
                        // A successful response with an empty id counts as wrong credentials.
                        // Nothing is stored, and mLoginLiveData is not set.
                        if (StringUtils.isEmpty(loginResult.getId())) {
                            MToastUtils.ShortToast("账号或密码错误");
                            return;
                        }
                        // These preference keys hold the session. The typed password is kept under
                        // PWD because updatePwd sends it as the old password.
                        PreferencesUtils.putString(application, "USERID", loginResult.getId());
                        PreferencesUtils.putString(application, "TEL", loginResult.getTel());
                        PreferencesUtils.putString(application, "TOKEN", loginResult.getToken());
                        PreferencesUtils.putString(application, "PWD", pwd);
                        PreferencesUtils.putString(application, "nickname", loginResult.getNickName());
                        // Set last, so observers react only after every preference above has been
                        // written.
                        mLoginLiveData.setValue(loginResult);
                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);
                        complete();
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        MToastUtils.ShortToast(message);
                    }

                });
    }

    /**
     * Checks run in order: the phone must be non-empty, then pass the format rule, then the code
     * must be non-empty. Phone failures also set tip 1; an empty code only shows a toast.
     */
    public void codeLogin(String tel, String code) {
        if (StringUtils.isEmpty(tel)) {
            MToastUtils.ShortToast("请检查手机号后重新尝试");
            getTipLiveData().setValue(1);
            return;
        }
        // Only an 11-character string starting with "1" passes. For example, "1" followed by ten
        // digits passes, while a 10-character string or one starting with "2" fails. The other
        // characters are not checked.
        if (!(tel.length() == 11 && tel.startsWith("1"))) {
            MToastUtils.ShortToast("请检查手机号后重新尝试");
            getTipLiveData().setValue(1);
            return;
        }
        if (StringUtils.isEmpty(code)) {
            MToastUtils.ShortToast("验证码不能为空");
            return;
        }

        apiService.codeLogin(tel, code)
                .compose(RxSchedulers.<BaseResult<CodeLoginResult>>io_main())
                .subscribe(new RxSubscriber<BaseResult<CodeLoginResult>>() {
                    @Override
                    protected void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        // A failed request sets only tip 1 here; no toast is shown beyond whatever
                        // the base subscriber does.
                        getTipLiveData().setValue(1);
                    }

                    @Override
                    public void onSuccess(BaseResult<CodeLoginResult> baseResult) {
                        // Tip 2 is set before the preferences are written, so tip observers run
                        // ahead of the stored session.
                        getTipLiveData().setValue(2);
                        PreferencesUtils.putString(application, "USERID", baseResult.getResult().getUserId());
                        // The nickname and phone come from the first entry of getMyUsers, so that
                        // list must hold at least one user. The nickname value is cast to String.
                        PreferencesUtils.putString(application, "nickname", (String) baseResult.getResult().getMyUsers().get(0).getNickName());
                        PreferencesUtils.putString(application, "TOKEN", baseResult.getResult().getToken());
                        PreferencesUtils.putString(application, "TEL", baseResult.getResult().getMyUsers().get(0).getMobile());
                        // the password is not known after a code login: none is kept
                        PreferencesUtils.putString(application, "PWD", "");
                        // Observers get the whole CodeLoginResult, not the BaseResult wrapper.
                        getCodeLoginLiveData().setValue(baseResult.getResult());
                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);
                        complete();
                    }
                });

    }

    /**
     * Uses the same phone rule as codeLogin, with its own toasts. The type value goes to sendSMS
     * unchanged.
     */
    public void getsms(String tel, String type) {
        if (StringUtils.isEmpty(tel)) {
            MToastUtils.ShortToast("手机号不能为空");
            getTipLiveData().setValue(1);
            return;
        }
        if (!(tel.length() == 11 && tel.startsWith("1"))) {
            MToastUtils.ShortToast("手机号格式不正确");
            getTipLiveData().setValue(1);
            return;
        }
        apiService.sendSMS(tel, type)
                .compose(RxSchedulers.<BaseResult>io_main())
                .subscribeWith(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        // The result goes to BaseViewModel's shared getBaseResult LiveData, not to
                        // a field of this class, and then tip 2 is set.
                        getBaseResult().setValue(baseResult);
                        getTipLiveData().setValue(2);
                        MToastUtils.ShortToast("发送短信成功");

                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);
                        complete();
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        MToastUtils.ShortToast(message);
                    }
                });
    }

    /**
     * Sends an empty string as the only argument. The result is written straight to
     * mUserInfoLiveData, which must already exist through getUserInfoLiveData.
     */
    public void getUserInfo() {
        apiService.getuserInfo("")
                .compose(RxSchedulers.<BaseResult<UserData>>io_main())
                .subscribeWith(new RxSubscriber<BaseResult<UserData>>() {
                    @Override
                    protected void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(BaseResult<UserData> baseResult) {
                        mUserInfoLiveData.setValue(baseResult.getResult());
                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);
                        complete();
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        MToastUtils.ShortToast(message);
                    }

                });
    }

    /**
     * Checks run in order and the first failure stops. First, pwdCheck on the new password (tip
     * 3). Second, a non-empty code (toast only). Third, both entries must match (toast and tip 2).
     */
    public void updatePwd(String pwd, String second_pwd, String code) {
        if (!StringUtils.pwdCheck(pwd)) {
            getTipLiveData().setValue(3);
            return;
        }
        if (StringUtils.isEmpty(code)) {
            MToastUtils.ShortToast("请输入验证码");
            return;
        }
        if (!StringUtils.isEquals(pwd, second_pwd)) {
            MToastUtils.ShortToast("两次密码不一致，请检查后重新输入");
            getTipLiveData().setValue(2);
            return;
        }
        // The old password is whatever PWD holds. After a code login that is the empty string;
        // after a password login it is the password typed then.
        apiService.updatepwd(PreferencesUtils.getString(application, "PWD"), second_pwd, code)
                .compose(RxSchedulers.<BaseResult>io_main())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        MToastUtils.ShortToast(message);
                    }

                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        // the next change sends this one as the old password
                        PreferencesUtils.putString(application, "PWD", second_pwd);
                        // Shares the forget LiveData with forgetPwd, so one observer handles both
                        // outcomes.
                        getForgetLiveData().setValue(baseResult);

                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);
                        complete();
                    }
                });

    }

    /**
     * Runs the same three checks, in the same order, as updatePwd. The phone number is not checked
     * here.
     */
    public void forgetPwd(String phone, String pwd, String second_pwd, String code) {
        if (!StringUtils.pwdCheck(pwd)) {
            getTipLiveData().setValue(3);
            return;
        }
        if (StringUtils.isEmpty(code)) {
            MToastUtils.ShortToast("请填写验证码");
            return;
        }
        if (!StringUtils.isEquals(pwd, second_pwd)) {
            MToastUtils.ShortToast("两次密码不一致，请检查后重新输入");
            getTipLiveData().setValue(2);
            return;
        }
        // Only second_pwd is sent as the new password; once the match check has passed, it equals
        // pwd. No preference is updated on success.
        apiService.forgetPassword(phone, "", second_pwd, code)
                .compose(RxSchedulers.<BaseResult>io_main())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        MToastUtils.ShortToast(message);
                    }

                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        getForgetLiveData().setValue(baseResult);
                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);
                        complete();
                    }
                });

    }

    /**
     * Sends name and sfz with no local checks. The raw BaseResponse is passed on to the real-name
     * LiveData.
     */
    public void realName(String name, String sfz) {
        apiService.getRealNameAuth(name, sfz)
                .compose(RxSchedulers.<BaseResponse>io_main())
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    protected void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        MToastUtils.ShortToast(message);
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResult) {
                        getRealNameLiveData().setValue(baseResult);
                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);
                        complete();
                    }
                });

    }

    /**
     * One Flowable chains three steps: compress the image, upload it as multipart, then set the
     * uploaded file's URL as the photo. subscribeOn(io) keeps the compression and both calls off
     * the main thread, and observeOn(main) brings the callbacks back to it. An exception in either
     * step becomes an error downstream, and the later steps are skipped.
     */
    public void uploadPhoto(String filePath) {
        //上传图片
        Flowable.just(filePath)
                .flatMap(new Function<String, Publisher<UploadData>>() {
                    @Override
                    public Publisher<UploadData> apply(String path) throws Exception {
                        // Luban's get() compresses synchronously and returns a list. Only the
                        // first file is used, so a path that yields no file throws here and ends
                        // the chain.
                        File file = Luban.with(application)
                                .load(path)                                // 传入要压缩的图片
                                .get().get(0);
                        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
                        // The part goes under the form field "upufdmfile" with the compressed
                        // file's own name. It is typed as JPEG whatever the source format.
                        MultipartBody.Part fileData = MultipartBody.Part.createFormData("upufdmfile", file.getName(), requestFile);
                        return apiService.uploadFile(fileData);
                    }
                })
                .flatMap(new Function<UploadData, Publisher<HttpResult>>() {
                    @Override
                    public Publisher<HttpResult> apply(UploadData uploadData) throws Exception {
                        // Drops the last character of BASE_URL, then appends the returned file
                        // path. For example, a base "x/" and a path "/a.jpg" give "x/a.jpg".
                        String url = String.format("%s%s", URLS.BASE_URL.substring(0, URLS.BASE_URL.length() - 1), uploadData.getUpfileFilePath());
                        return apiService.updatePhoto(url);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RxSubscriber<HttpResult>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(HttpResult httpResult) {
                        MToastUtils.ShortToast("修改成功");
                        // No LiveData is set; success is announced only by a toast and a
                        // MessageEvent with code 1100 on the default EventBus.
                        EventBus.getDefault().post(new MessageEvent(1100));
                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);
                        // Passes msg on to complete, unlike the other requests in this class.
                        complete(msg);
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        MToastUtils.ShortToast(message);
                    }
                });

    }
}
