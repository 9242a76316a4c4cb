/*
 * Label whose typeface comes from the file named by its CFont attribute under the assets "fonts/"
 * folder. Both constructors run applyCustomFont after super, which reads the tag's textStyle and
 * font name and passes them to createTypeface.
 */
package com.app.jilo.customview;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.CustomFontAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CTextView extends AppCompatTextView {
	public CTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyCustomFont(context, attrs);
	}

	public CTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyCustomFont(context, attrs);
	}

	private void applyCustomFont(Context context, AttributeSet attrs) {
 
		// A textStyle absent from the tag counts as NORMAL, which loads the custom font.
		int textStyle = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", Typeface.NORMAL);
		TypedArray array = context.obtainStyledAttributes(attrs, CustomFontAttrs.Styleable.CFont);
		String customFont = array.getString(0);
		// The TypedArray goes back to the pool here, so every read from it has to happen first.
		array.recycle();
		Typeface typeface = createTypeface(context, textStyle, customFont);
		this.setTypeface(typeface);
	}

	private Typeface createTypeface(Context context, int textStyle, String customFont) {


		// The font asset is only used for NORMAL and BOLD, and both give the same file; italic
		// styles get DEFAULT.
		switch (textStyle) {
			case Typeface.NORMAL: {
				return Typeface.createFromAsset(context.getAssets(), "fonts/" + customFont);
			}
			case Typeface.BOLD: {
				return Typeface.createFromAsset(context.getAssets(), "fonts/" + customFont);
			}
			default:
				return Typeface.DEFAULT;
		}
	}
}
