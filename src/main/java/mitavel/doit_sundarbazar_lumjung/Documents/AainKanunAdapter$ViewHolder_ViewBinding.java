/*
 * Fills the four view fields of a document row holder from its row view and nulls them again on
 * unbind. Each view is found by id and checked against its expected type, and unbind clears the
 * same fields after making sure it has not run already.
 */
package mitavel.doit_sundarbazar_lumjung.Documents;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mitavel.doit_sundarbazar_lumjung.R;

public class AainKanunAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AainKanunAdapter.ViewHolder target;

  @UiThread
  public AainKanunAdapter$ViewHolder_ViewBinding(AainKanunAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails at this lookup, and the quoted field name
    // identifies it.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.item_aain_kanun_title, "field 'titleTextView'", TextView.class);
    target.linearLayoutpdf = Utils.findRequiredViewAsType(source, R.id.item_aain_kanun_pdf_linear_layout, "field 'linearLayoutpdf'", LinearLayout.class);
    target.documentTextView = Utils.findRequiredViewAsType(source, R.id.item_aain_kanun_document, "field 'documentTextView'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.item_aain_kanun_linear_layout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AainKanunAdapter.ViewHolder target = this.target;
    // The target is null only after an earlier unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.linearLayoutpdf = null;
    target.documentTextView = null;
    target.linearLayout = null;
  }
}
