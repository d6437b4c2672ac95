// Stand-in for the host program's dialog, which can't be had: EditLibraryDialog$9 is its focus
// handler. It only holds the watched field, and c() keeps the field's trimmed text, since the
// host's real reaction is not known. No window is shown.
package com.intellij.webcore.libraries.ui;

import javax.swing.JTextField;

public class EditLibraryDialog {

	final JTextField field = new JTextField();

	private String text = "";

	public EditLibraryDialog() {
		field.addFocusListener(new EditLibraryDialog$9(this));
	}

	void c() {
		text = field.getText().trim();
	}

	public String getText() {
		return text;
	}
}
