package com.jaltenix.util;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;

/**
 * Listens to the first accelerometer and broadcasts "com.action.sensor" when x-axis acceleration
 * exceeds threshold (15 unless the sensitivity setting says otherwise), at most once per 800 ms.
 */
public final class NotificationBuilder implements SensorEventListener
{
	SensorManager sensorManager;
	Context context;// 上下文
	float accelX;
	float accelY;
	long lastShakeTime;
	public boolean enabled;// 传感器功能是否可用
	public int threshold = 15;
	// The listener registered last; a new instance takes its place, so one shake skips one song.
	static NotificationBuilder current;

	public NotificationBuilder(Context context)
	{
		this.context = context;
		this.enabled = true;
		this.sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);

		List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);//加速传感器
		// With no accelerometer, no listener is registered and onSensorChanged never runs.
		if (sensors.size() > 0)
		{
			Sensor sensor = sensors.get(0);
			if (current != null)
				current.sensorManager.unregisterListener(current);
			current = this;
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
		}
		// A shake within 800 ms of construction is ignored.
		this.lastShakeTime = System.currentTimeMillis();
	}


	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy)
	{

	}

	@Override
	public final void onSensorChanged(SensorEvent event)
	{
		LogUtil.debug("tag", "mysensor---");
		if (enabled)
		{
			this.accelX = event.values[0];
			this.accelY = event.values[1];
			// Only the x axis decides. The sign is dropped, so a shake in either direction counts.
			if (Math.abs(this.accelX) > threshold)
			{
				long currentTime = System.currentTimeMillis();
				if ((currentTime - this.lastShakeTime) > 800)
				{
					Intent intent = new Intent();
					intent.setAction("com.action.sensor");
					this.context.sendBroadcast(intent);
					this.lastShakeTime = currentTime;
				}
			}

		}
	}
}
