/*
 * Shows a star-rating dialog that restores the last rating from the private "config" preferences
 * and reacts as soon as the user picks one. A rating of 3 or less logs a rate_0 analytics event
 * and opens the feedback flow. A higher rating logs rate_2 and opens the app's Play Store page.
 * The rating is then saved and the dialog closes.
 */
package com.evnelia.clash.drawit.ui.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnelia.clash.drawit.R;
import com.umeng.analytics.MobclickAgent;

import unnamed.BaseDialogFragment2;
import unnamed.FeedbackUtils;
import unnamed.MiscUtils2;

public class Rate2DialogFragment extends BaseDialogFragment2 implements RatingBar.OnRatingBarChangeListener {

    @BindView(R.id.rating_bar)
    public RatingBar ratingBar;

    /**
     * Set in onViewsBound, which must run before onRatingChanged can save anything.
     */
    public SharedPreferences preferences;

    public static Rate2DialogFragment newInstance9() {

        return new Rate2DialogFragment();
    }

    @Override
    public void onViewsBound() {
        super.onViewsBound();

        preferences = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);

        // Defaults to 0 when nothing was saved, so the bar starts with no stars.
        float value = preferences.getFloat("rate", 0);
        ratingBar.setRating(value);
        ratingBar.setOnRatingBarChangeListener(this);

    }

    @OnClick(R.id.img_close)
    public void close(){
        dismiss();
    }

    @Override
    public void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_rate_2;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

        // Only changes made by the user count, so restoring the saved rating with setRating does
        // not trigger a store visit or feedback.
        if (fromUser) {
            // For example, 3.0 or 2.5 goes to feedback, while 3.5 and above goes to the store.
            if (rating <= 3) {
                MobclickAgent.onEvent(getActivity(), "rate_rate", "rate_0");
                FeedbackUtils.sendFeedback(getContext());
            } else {
                MobclickAgent.onEvent(getActivity(), "rate_rate", "rate_2");
                MiscUtils2.openInGooglePlay(getContext(), getContext().getPackageName());
            }

            // commit writes synchronously, so the rating is stored before the dialog closes.
            preferences.edit().putFloat("rate", rating).commit();

            dismiss();
        }
    }
}
