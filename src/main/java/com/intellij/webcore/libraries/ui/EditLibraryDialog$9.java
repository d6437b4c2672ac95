package com.intellij.webcore.libraries.ui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Only focus loss is handled; focus gain keeps FocusAdapter's empty default.
 */
class EditLibraryDialog$9 extends FocusAdapter {
	final EditLibraryDialog this$0;
	
	EditLibraryDialog$9(EditLibraryDialog dialog) {
		super();
		this$0 = dialog;
	}
	
	// Lets the dialog react when the watched component loses focus.
	public void focusLost(FocusEvent focusevent) {
		this$0.c();
	}
}
