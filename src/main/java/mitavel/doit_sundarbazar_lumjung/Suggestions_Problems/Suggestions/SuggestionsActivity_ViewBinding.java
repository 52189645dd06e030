/*
 * Finds the five views that SuggestionsActivity marks with @BindView inside a root view and
 * assigns them to its fields. It fails if any of them is absent or of the wrong type, and unbind
 * clears them again. ButterKnife.bind on the activity reaches the first constructor, which uses
 * the window's decor view as the root.
 */
package mitavel.doit_sundarbazar_lumjung.Suggestions_Problems.Suggestions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mitavel.doit_sundarbazar_lumjung.R;

public class SuggestionsActivity_ViewBinding implements Unbinder {

    private SuggestionsActivity target;

    @UiThread
    public SuggestionsActivity_ViewBinding(SuggestionsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SuggestionsActivity_ViewBinding(SuggestionsActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type, and the quoted
        // field name appears in the message.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sw_refresh_suggestions_main, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.noteCardView = Utils.findRequiredViewAsType(source, R.id.activity_suggestions_note, "field 'noteCardView'", CardView.class);
        target.loginBtn = Utils.findRequiredViewAsType(source, R.id.activity_suggestions_login, "field 'loginBtn'", Button.class);
        target.registerBtn = Utils.findRequiredViewAsType(source, R.id.activity_suggestions_register, "field 'registerBtn'", Button.class);
        target.su_username = Utils.findRequiredViewAsType(source, R.id.et_suggestion_username, "field 'su_username'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SuggestionsActivity target = this.target;
        // A second unbind on the same binder throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.noteCardView = null;
        target.loginBtn = null;
        target.registerBtn = null;
        target.su_username = null;
    }
}
