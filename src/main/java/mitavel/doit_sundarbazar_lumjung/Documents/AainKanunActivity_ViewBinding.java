/*
 * Sets the activity's recyclerView field from a view by id and clears it on unbind. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * view it is given.
 */
package mitavel.doit_sundarbazar_lumjung.Documents;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mitavel.doit_sundarbazar_lumjung.R;

public class AainKanunActivity_ViewBinding implements Unbinder {
  private AainKanunActivity target;

  @UiThread
  public AainKanunActivity_ViewBinding(AainKanunActivity target) {
    // Searching the decor view means the content view must already be set when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AainKanunActivity_ViewBinding(AainKanunActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_aain_kanun_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AainKanunActivity target = this.target;
    // A second unbind fails because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
