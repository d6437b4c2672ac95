/*
 * Drives the dialog's focus listener on its field by hand, expecting focus gain to leave the
 * dialog's text empty and focus loss to store the field's trimmed text.
 */
package com.intellij.webcore.libraries.ui;

import static org.junit.Assert.assertEquals;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import org.junit.Test;

public class EditLibraryDialogFocusTest {

	@Test
	public void losingFocusRunsTheDialogsReaction() {
		final EditLibraryDialog dialog = new EditLibraryDialog();
		dialog.field.setText("  lib ");
		for (FocusListener l : dialog.field.getFocusListeners()) {
			if (l instanceof EditLibraryDialog$9) {
				l.focusGained(new FocusEvent(dialog.field, FocusEvent.FOCUS_GAINED));
				assertEquals("", dialog.getText());
				l.focusLost(new FocusEvent(dialog.field, FocusEvent.FOCUS_LOST));
			}
		}
		assertEquals("lib", dialog.getText());
	}
}
