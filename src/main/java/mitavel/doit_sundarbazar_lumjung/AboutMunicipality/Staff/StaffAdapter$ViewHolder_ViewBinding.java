/*
 * Binds the seven views of one staff list row to the fields of StaffAdapter.ViewHolder by resource
 * id, and clears them again on unbind. The constructor looks up each view under the row's root
 * view and casts it to the field's type. unbind nulls the same seven fields and may run only once
 * per binding.
 */
package mitavel.doit_sundarbazar_lumjung.AboutMunicipality.Staff;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mitavel.doit_sundarbazar_lumjung.R;

public class StaffAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StaffAdapter.ViewHolder target;

  @UiThread
  public StaffAdapter$ViewHolder_ViewBinding(StaffAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row layout lacks the id or the view is of a
    // different class, so removing or retyping one of these views in the layout breaks row
    // creation.
    target.staffnameTextView = Utils.findRequiredViewAsType(source, R.id.staff_textview_name, "field 'staffnameTextView'", TextView.class);
    target.staffpositionTextView = Utils.findRequiredViewAsType(source, R.id.staff_textview_designation, "field 'staffpositionTextView'", TextView.class);
    target.staffcontactNoTextView = Utils.findRequiredViewAsType(source, R.id.staff_design_contact_no, "field 'staffcontactNoTextView'", TextView.class);
    target.staffemailTextView = Utils.findRequiredViewAsType(source, R.id.staff_textview_email_address, "field 'staffemailTextView'", TextView.class);
    target.staffSectionTextView = Utils.findRequiredViewAsType(source, R.id.staff_textview_section, "field 'staffSectionTextView'", TextView.class);
    target.staffImage = Utils.findRequiredViewAsType(source, R.id.staff_imageview_image, "field 'staffImage'", ImageView.class);
    target.staffcardView = Utils.findRequiredViewAsType(source, R.id.item_staff_design_cardview, "field 'staffcardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first call clears target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.staffnameTextView = null;
    target.staffpositionTextView = null;
    target.staffcontactNoTextView = null;
    target.staffemailTextView = null;
    target.staffSectionTextView = null;
    target.staffImage = null;
    target.staffcardView = null;
  }
}
