/*
 * Lets the user edit a signature of at most 30 characters and submit it through the
 * activity-scoped MyInfoVM. initView prefills the editor from the stored "sign" preference, shows
 * a used/limit counter and sets the shared title on the view model. A text watcher then keeps the
 * counter current and trims input that goes past 30 characters. Tapping the sure button rejects
 * blank text with a toast and otherwise sends the trimmed text to the view model's modifySign.
 */
package com.alronix.future.view.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.view.viewmodel.MyInfoVM;

public class SignModifyFra extends BaseVMFragment {

  @BindView(R.id.et_modifyContent)
  EditText etModifyContent;
  @BindView(R.id.btnSure)
  Button btnSure;
  @BindView(R.id.tv_limit)
  TextView tvLimit;
  MyInfoVM mViewModel;
  /**
   * 当前页实例
   */
  public static SignModifyFra getInstance() {
    return new SignModifyFra();
  }

  @Override
  protected int setLayoutId() {
    return R.layout.fra_sign_modify;
  }

  @Override
  protected BaseViewModel initViewModel() {
    // The view model is taken from the host activity, not the fragment, so this fragment shares
    // one MyInfoVM instance with anything else scoped to that activity; getLifecycleOwner returns
    // the activity as well.
    mViewModel = ViewModelProviders.of(mActivity).get(MyInfoVM.class);
    return mViewModel;
  }

  @Override
  protected LifecycleOwner getLifecycleOwner() {
    return mActivity;
  }

  @Override
  protected void initView(View view) {
    super.initView(view);
    String sign = FutureApplication.getSpUtils().getString("sign");
    etModifyContent.setText(sign);
    // The counter is formatted from the current length and the 30 limit, so a 12-character stored
    // signature shows 12 and 30 in whatever form textLimit gives.
    tvLimit.setText(String.format(getString(R.string.textLimit), sign.length(), 30));
    mViewModel.setCurrentTitle(getString(R.string.modify_signature));
    //当输入库须要改变文字的时候，用来监听方法。
    etModifyContent.addTextChangedListener(new TextWatcher() {
      //获取光标的开始位置和结束位置
      int selctionStart;
      int selectionEnd;
      //输入框里面的内容
      CharSequence mInputContent;

      //在输入文件改变前调用该方法
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      //输入文字的时候调用该方法
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        mInputContent = s;
      }

      //在输入框改变了之后调用方法
      @Override
      public void afterTextChanged(Editable editable) {
        //获取光标的位置
        selctionStart = etModifyContent.getSelectionStart();
        selectionEnd = etModifyContent.getSelectionEnd();
        //输入长度大于30的时候
        if (mInputContent.length() > 30) {
          //用delete方法在字符数组上操作，删除掉指定位置的字符
          editable.delete(selctionStart - 1, selectionEnd);
          int tempSelection = selectionEnd;
          //然后将光标位置设置到指定位置
          etModifyContent.setText(editable);
          etModifyContent.setSelection(tempSelection);
          tvLimit.setText(String.format(getString(R.string.textLimit), 30, 30));
        }
        // This runs on every change and overwrites the 30/30 text set just above, so the counter
        // always ends on the current length of the watched text.
        tvLimit.setText(String.format(getString(R.string.textLimit), mInputContent.length(), 30));
      }
    });
  }

  @OnClick(R.id.btnSure)
  public void onClick(View view) {
    // Whitespace-only input counts as empty because the text is trimmed before the check;
    // modifySign sends the same trimmed text.
    if (TextUtils.isEmpty(etModifyContent.getText().toString().trim())) {
      UIUtils.toastLongMessage(getString(R.string.sign_not_null));
    } else {
      modifySign();
    }
  }

  private void modifySign() {
    mViewModel.modifySign(etModifyContent.getText().toString().trim());
  }
}
