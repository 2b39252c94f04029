/*
 * A TextView whose performClick can drop rapid repeat clicks once enableExtState(true) is set;
 * setRepeatClickIntervalTime sets the window in milliseconds.
 */
package com.talnelix.devices.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class TextImageView extends TextView
{
	private long m_lastClickTime;
	private int m_nRepeatClickIntervalTime = 500;
	private boolean m_bEnableExtState = false;
	public TextImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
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
			// With the 500 ms default, an accepted click at 1000 followed by one at 1300 gives 300
			// and is dropped; an interval of zero or less passes.
			if((interval > 0) && (interval < m_nRepeatClickIntervalTime))
			{
				return false;
			}
			// Only accepted clicks move the timestamp, so the window counts from the last click
			// that went through.
			m_lastClickTime = curTime;
		}
		return super.performClick();
	}
}
