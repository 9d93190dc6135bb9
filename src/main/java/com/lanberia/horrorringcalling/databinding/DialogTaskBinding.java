/*
 * Binds a dialog layout with a LinearLayout root and a single okButton. inflate builds it with no
 * parent and passes the root to bind, which returns a binding holding the button, or throws a
 * NullPointerException naming okButton's id when the button is absent.
 */
package com.lanberia.horrorringcalling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanberia.horrorringcalling.R;

/** View binding for dialog_task.xml, written by hand in the generated style. */
public final class DialogTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton okButton;

  private DialogTaskBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton okButton) {
    this.rootView = rootView;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_task, null, false));
  }

  @NonNull
  public static DialogTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.okButton;
      AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogTaskBinding((LinearLayout) rootView, okButton);
    }
    // Reached only after the single break, so id here is always R.id.okButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
