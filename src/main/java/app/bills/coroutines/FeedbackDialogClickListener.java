/*
 * Positive-button handler of the feedback dialog. It reads the text typed into the input field of
 * the inflated view and, when that text is not empty, saves it as a LeanCloud "Feedback" object in
 * the background. FeedbackSuccessConsumer receives a successful save and shows a toast through
 * owner.
 */
package app.bills.coroutines;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ixveren.mywallet.R;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EditText editText = (EditText) editView.findViewById(R.id.input);
        Intrinsics.checkExpressionValueIsNotNull(editText, "editText");
        String viewText = editText.getText().toString();
        // Empty text sends nothing and shows no message.
        if (!TextUtils.isEmpty(viewText)) {
            cn.leancloud.AVObject req = new cn.leancloud.AVObject("Feedback");
            req.put("feedback", viewText);
            req.put("versionCode", Integer.valueOf(11));
            req.saveInBackground().subscribe(new FeedbackSuccessConsumer(this));
        }
    }

    public FeedbackDialogClickListener(FeedbackPreferenceClickListener owner, View editView) {
        this.owner = owner;
        this.editView = editView;
    }

    public final FeedbackPreferenceClickListener owner;
    public final View editView;

}
