/*
 * A TextView with the same optional repeat-click filter, whose two constructors, used from code or
 * layout inflation, both apply the typeface returned by DJLUtils.getFontFace.
 */
package com.talnelix.devices.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.talnelix.devices.util.DJLUtils;

@SuppressLint("AppCompatCustomView")
public class TextImageView1 extends TextView
{
	private long m_lastClickTime;
	private int m_nRepeatClickIntervalTime = 500;
	private boolean m_bEnableExtState = false;
	public TextImageView1(Context context)
	{
		super(context);
		setTypeface(DJLUtils.getFontFace(context));
	}

	public TextImageView1(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setTypeface(DJLUtils.getFontFace(context));
	}

	public void enableExtState(boolean b)
	{
		m_bEnableExtState = b;
	}

	public boolean getExtState()
	{
		return m_bEnableExtState;
	}

	public void setRepeatClickIntervalTime(int nTime)
	{
		m_nRepeatClickIntervalTime = nTime;
	}

	// When enabled, ignores clicks that follow the previous one within the repeat interval
	@Override
	public boolean performClick()
	{
		if (m_bEnableExtState == true)
		{
			long curTime = System.currentTimeMillis();
			long interval = curTime - m_lastClickTime;
			// A click in the same millisecond, or after the clock moves back, gives an interval of
			// zero or less and is let through rather than dropped.
			if((interval > 0) && (interval < m_nRepeatClickIntervalTime))
			{
				return false;
			}
			// Dropped clicks leave this unchanged, so taps every 300 ms with a 500 ms window pass
			// every second tap, measured from the last accepted one.
			m_lastClickTime = curTime;
		}
		return super.performClick();
	}
}
