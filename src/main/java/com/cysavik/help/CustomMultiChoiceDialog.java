/*
 * Builds a dialog with a title, a checkable list and two buttons from dialog_multichoice_layout.
 * The setters only store values on the builder. create inflates the layout, sets the list's
 * starting checks from the builder's array, and adds a row listener. That listener copies each new
 * check state back into the array before calling the caller's listener. Because the array lives on
 * the builder, a second create on the same builder starts from the checks left by the first
 * dialog.
 */
package com.cysavik.help;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.example.wegoal.R;

/**
 * Multi-select list dialog (dialog_multichoice_layout). The builder keeps its own copy of the
 * checks, which getCheckedItems returns; either button calls its listener, if any, and closes
 * the dialog.
 */
public class CustomMultiChoiceDialog extends Dialog {

	public CustomMultiChoiceDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private Context context;
		private String title;
		private String[] items;
		/**
		 * Indexed like items, and read by create, so setMultiChoiceItems has to be called before
		 * create.
		 */
		private boolean[] checkedItems;
		private DialogInterface.OnMultiChoiceClickListener multiChoiceClickListener;
		private String positiveButtonText;
		private String negativeButtonText;
		private DialogInterface.OnClickListener positiveButtonClickListener;
		private DialogInterface.OnClickListener negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * checkedItems seeds the checks and is not changed. Every caller passes false as the last
		 * flag, and nothing reads it.
		 */
		public Builder setMultiChoiceItems(String[] items, boolean[] checkedItems,
				DialogInterface.OnMultiChoiceClickListener listener, boolean flag) {
			this.items = items;
			// A null checkedItems throws a NullPointerException here, at clone.
			this.checkedItems = checkedItems.clone();
			this.multiChoiceClickListener = listener;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		/**
		 * Returns the builder's live array, not a copy, so taps in a dialog that is still open
		 * keep changing what the caller holds.
		 */
		public boolean[] getCheckedItems() {
			return checkedItems;
		}

		public CustomMultiChoiceDialog create() {
			final CustomMultiChoiceDialog dialog = new CustomMultiChoiceDialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			View layout = LayoutInflater.from(context).inflate(R.layout.dialog_multichoice_layout, null);
			((TextView) layout.findViewById(R.id.multichoic_title)).setText(title);
			final ListView list = (ListView) layout.findViewById(R.id.multichoiceList);
			list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_multiple_choice, items));
			// CHOICE_MODE_MULTIPLE makes the ListView keep a checked state for each position,
			// which setItemChecked and isItemChecked rely on.
			list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			// Loops over checkedItems, not items, so the array's length decides how many rows get
			// a starting state; e.g. {true, false, true} checks rows 0 and 2.
			for (int i = 0; i < checkedItems.length; i++) {
				list.setItemChecked(i, checkedItems[i]);
			}
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The ListView toggles the row's check before this callback runs, so
					// isItemChecked already holds the new state; position indexes both items and
					// checkedItems.
					checkedItems[position] = list.isItemChecked(position);
					if (multiChoiceClickListener != null) {
						multiChoiceClickListener.onClick(dialog, position, checkedItems[position]);
					}
				}
			});
			setButton(dialog, (Button) layout.findViewById(R.id.positiveButton), positiveButtonText,
					positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
			setButton(dialog, (Button) layout.findViewById(R.id.negativeButton), negativeButtonText,
					negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
			dialog.setContentView(layout);
			return dialog;
		}

		/**
		 * Unlike CustomDialog's helper, this never hides the button and always dismisses after the
		 * listener, so a listener does not have to close the dialog itself.
		 */
		private static void setButton(final Dialog dialog, Button button, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (listener != null) {
						listener.onClick(dialog, which);
					}
					// Dismiss runs after the listener, so the listener can still read
					// getCheckedItems while the dialog is open.
					dialog.dismiss();
				}
			});
		}
	}
}
