/*
 * An EditText that shows a clear icon at its right edge while it holds text, and empties itself
 * when that icon area is tapped. A TextWatcher refreshes the icon on each change and trims the
 * text once it contains a newline. Calls to setTypeface have no effect.
 */
package net.bridanor.dictionarydeen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class DictionaryEdit extends EditText {

	/**
	 * This is set before any constructor body runs, so init can size it.
	 */
	private Drawable imgCloseButton = getResources().getDrawable(
			R.drawable.remove);
	private boolean enableCheck = true;

	public DictionaryEdit(Context context) {
		super(context);
		init();
	}

	public DictionaryEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DictionaryEdit(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public void Execute(Activity activity) {

	}

	@Override
	public void setTypeface(Typeface tf, int style) {
	}

	/**
	 * Keeps the left, top and bottom compound drawables and swaps only the right one.
	 */
	void handleClearButton() {
		if (this.getText().toString().equals(""))
			this.setCompoundDrawables(
					this.getCompoundDrawables()[0],
					this.getCompoundDrawables()[1], null,
					this.getCompoundDrawables()[3]);
		else
			this.setCompoundDrawables(
					this.getCompoundDrawables()[0],
					this.getCompoundDrawables()[1], imgCloseButton,
					this.getCompoundDrawables()[3]);
	}

	void init() {
		imgCloseButton.setBounds(0, 0, imgCloseButton.getIntrinsicWidth(),
				imgCloseButton.getIntrinsicHeight());

		handleClearButton();

		this.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				EditText et = DictionaryEdit.this;

				// The hit area is measured from the right edge: with width 400, right padding 10
				// and a 48-pixel icon, an ACTION_UP at x greater than 342 clears the text.
				// Returning false lets normal touch handling go on.
				if (event.getAction() == MotionEvent.ACTION_UP
						&& event.getX() > et.getWidth()
								- et.getPaddingRight()
								- imgCloseButton.getIntrinsicWidth()) {
					DictionaryEdit.this.setText("");
				}
				return false;
			}
		});

		this.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				DictionaryEdit.this.handleClearButton();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// trim removes only leading and trailing whitespace, so a newline inside the text
				// stays. enableCheck keeps the setText call from re-entering this block.
				if (getText().toString().indexOf("\n") >= 0) {
					if (enableCheck) {
						enableCheck = false;
						try {
							setText(getText().toString().trim());
						} finally {
							enableCheck = true;
						}

					}
				}
			}
		});
	}
}
