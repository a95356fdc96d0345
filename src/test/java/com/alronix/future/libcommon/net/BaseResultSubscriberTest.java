/*
 * BaseResultSubscriber routes a BaseResult by its status. SUCCESS hands the data to the callback,
 * and other codes become an ApiException on the view model's exception LiveData. TOKEN_EXPIRE
 * instead raises a TOKEN_EXPIRE action event, and a RequestMultiplyCallBack takes errors in onFail
 * in place of the view model. onNext is called directly with built results, so no request is made.
 */
package com.alronix.future.libcommon.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.test.core.app.ApplicationProvider;

import com.alronix.future.libcommon.BaseApplication;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.base.ModelEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseResultSubscriberTest {
    private BaseViewModel viewModel;
    /**
     * JUnit makes a new instance per test, so this list starts empty each time.
     */
    private final List<String> received = new ArrayList<>();

    @Before
    public void setUp() {
        viewModel = new BaseViewModel(ApplicationProvider.getApplicationContext());
    }

    private static BaseResult<String> result(int status, String msg, String data) {
        BaseResult<String> result = new BaseResult<>();
        result.setStatus(status);
        result.setMsg(msg);
        result.setData(data);
        return result;
    }

    @Test
    public void successHandsDataToTheCallback() {
        new BaseResultSubscriber<String>(received::add, viewModel).onNext(result(ApiConstants.Server.SUCCESS, "ok", "payload"));
        assertEquals(List.of("payload"), received);
        // A null value shows the success path posted no exception.
        assertNull(viewModel.getExceptionMutableLiveData().getValue());
    }

    @Test
    public void otherStatusBecomesAnApiExceptionForTheViewModel() {
        new BaseResultSubscriber<String>(received::add, viewModel).onNext(result(ApiConstants.Server.WRONG_VERIFY_CODE, "验证码错误", null));
        ApiException e = viewModel.getExceptionMutableLiveData().getValue();
        assertEquals(ApiConstants.Server.WRONG_VERIFY_CODE, e.getCode());
        assertEquals("验证码错误", e.getMsg());
        // An error status never reaches the success callback.
        assertEquals(0, received.size());
    }

    @Test
    public void tokenExpireRaisesOnTokenExpire() {
        new BaseResultSubscriber<String>(received::add, viewModel).onNext(result(ApiConstants.Server.TOKEN_EXPIRE, "expired", null));
        assertEquals(ModelEvent.TOKEN_EXPIRE, viewModel.getBaseActionEvent().getValue().getModelEvent());
        // Token expiry is reported only as the event, not also as an exception.
        assertNull(viewModel.getExceptionMutableLiveData().getValue());
    }

    @Test
    public void multiplyCallbackGetsOnFailForAnErrorStatus() {
        List<ApiException> failures = new ArrayList<>();
        new BaseResultSubscriber<String>(new RequestMultiplyCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                received.add(s);
            }

            @Override
            public void onFail(ApiException e) {
                failures.add(e);
            }
        }, viewModel).onNext(result(ApiConstants.Server.LOGIN_FAIL, "登录失败", null));
        assertEquals(ApiConstants.Server.LOGIN_FAIL, failures.get(0).getCode());
        // The multiply callback takes the failure, so the view model's exception stays unset.
        assertNull(viewModel.getExceptionMutableLiveData().getValue());
    }
}
