/*
 * Binds GroupCreateFra's view fields to views found by id under a layout root and wires its two
 * click handlers, then undoes all of it in unbind. It must be built after the layout is inflated,
 * because each lookup is required and a missing id fails at once. unbind may run only once, and it
 * clears every field it set so the fragment holds no views afterward.
 */
package com.alronix.future.view.group;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.CircleImageView;
import com.alronix.future.libcommon.widget.FutureTopBar;

public class GroupCreateFra_ViewBinding implements Unbinder {
    private GroupCreateFra target;

    /**
     * These are kept so unbind can detach the listeners set in the constructor.
     */
    private View groupHeadView;
    private View addGroupView;

    @UiThread
    public GroupCreateFra_ViewBinding(final GroupCreateFra target, View source) {
        this.target = target;

        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
        target.typeArrow = Utils.findRequiredViewAsType(source, R.id.typeArrow, "field 'typeArrow'", ImageView.class);
        target.etGroupName = Utils.findRequiredViewAsType(source, R.id.etGroupName, "field 'etGroupName'", EditText.class);
        target.etGroupDesc = Utils.findRequiredViewAsType(source, R.id.etGroupDesc, "field 'etGroupDesc'", EditText.class);
        target.etGroupNotice = Utils.findRequiredViewAsType(source, R.id.etGroupNotice, "field 'etGroupNotice'", EditText.class);
        // Looked up once as a plain View so the same instance serves as both the ivGroup field and
        // the click target; the description names both uses for the error message.
        View headView = Utils.findRequiredView(source, R.id.ivGroup, "field 'ivGroup' and method 'onGroupHeadClick'");
        target.ivGroup = Utils.castView(headView, R.id.ivGroup, "field 'ivGroup'", CircleImageView.class);
        groupHeadView = headView;
        // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a
        // fast double tap reaches onGroupHeadClick once.
        groupHeadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onGroupHeadClick(clickedView);
            }
        });
        target.tvGroupTypeVal = Utils.findRequiredViewAsType(source, R.id.tvGroupTypeVal, "field 'tvGroupTypeVal'", TextView.class);
        target.tvHeadTip = Utils.findRequiredViewAsType(source, R.id.tvHeadTip, "field 'tvHeadTip'", TextView.class);
        target.tvTypeTip = Utils.findRequiredViewAsType(source, R.id.tvTypeTip, "field 'tvTypeTip'", TextView.class);
        target.tvNameTip = Utils.findRequiredViewAsType(source, R.id.tvNameTip, "field 'tvNameTip'", TextView.class);
        target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.ivQuestion, "field 'ivQuestion'", ImageView.class);
        target.recyclerType = Utils.findRequiredViewAsType(source, R.id.recycler_type, "field 'recyclerType'", RecyclerView.class);
        target.recyclerStyle = Utils.findRequiredViewAsType(source, R.id.recycler_style, "field 'recyclerStyle'", RecyclerView.class);
        // btnAddGroup has no field; only its click is bound, routing taps to addGroup.
        addGroupView = Utils.findRequiredView(source, R.id.btnAddGroup, "method 'addGroup'");
        addGroupView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.addGroup(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupCreateFra target = this.target;
        // A second unbind finds target null and throws, so callers must unbind exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields so the null check above catches any later call.
        this.target = null;

        target.topBar = null;
        target.typeArrow = null;
        target.etGroupName = null;
        target.etGroupDesc = null;
        target.etGroupNotice = null;
        target.ivGroup = null;
        target.tvGroupTypeVal = null;
        target.tvHeadTip = null;
        target.tvTypeTip = null;
        target.tvNameTip = null;
        target.ivQuestion = null;
        target.recyclerType = null;
        target.recyclerStyle = null;

        // The listeners are removed and the references dropped so these views no longer point back
        // at the fragment.
        groupHeadView.setOnClickListener(null);
        groupHeadView = null;
        addGroupView.setOnClickListener(null);
        addGroupView = null;
    }
}
