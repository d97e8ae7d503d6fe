/*
 * Holds a list of AudioInfo entries together with a HashMap from each entry's id to that entry.
 * The constructor and setAudioList fill the map from the list. Lookups by position use the list,
 * lookups by path scan the list comparing getData, and lookups by id go through getAudioMap.
 * addAudio and removeAudio both match entries by getData, not by id.
 */
package com.jaltenix.util;

import com.jaltenix.player.entity.AudioInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class MemMap
{
	ArrayList audioList;
	HashMap audioMap;

	public MemMap(ArrayList audiolist)
	{
        super();
        this.audioList = audiolist;
		this.audioMap = new HashMap();
		fillMap();
	}

	private void fillMap()
	{
		for (int i = 0; i < audioList.size(); i++)
		{
			// If two entries share an id, the later one replaces the earlier in the map, so the
			// map can hold fewer entries than the list.
			int key = ((AudioInfo) audioList.get(i)).getId();
			LogUtil.debug("MemMap", "Key=" + key + "&i=" + i);
			audioMap.put(key, (AudioInfo) audioList.get(i));
		}
	}

	public final AudioInfo getAudioAt(int index)
	{
		return (AudioInfo) audioList.get(index);
	}

	public final AudioInfo findAudioByPath(String str)
	{
		AudioInfo info = null;
		for (int i = 0; i < audioList.size(); i++)
		{
			info = (AudioInfo) audioList.get(i);
			// A null str throws NullPointerException here; the first entry whose path matches is
			// returned.
			if (str.equals(info.getData()))
			{
				return info;
			}
		}
		return null;
	}

	public final HashMap getAudioMap()
	{
		return audioMap;
	}

	public final boolean addAudio(AudioInfo audio)
	{
		boolean res = true;
		// Any list entry with the same path makes the add fail; on success the entry is put in the
		// map under its id.
		for (int i = 0; i < audioList.size(); i++)
		{
			if (((AudioInfo) audioList.get(i)).getData()
					.equals(audio.getData()))
			{
				res = false;
				break;
			}
		}
		if (res)
		{
			int key = audio.getId();
			audioMap.put(key, audio);
		}
		return res;
	}

	public final boolean removeAudio(AudioInfo audio)
	{
		boolean res = false;
		for (int i = 0; i < audioList.size(); i++)
		{
			if (((AudioInfo) audioList.get(i)).getData()
					.equals(audio.getData()))
			{
				res = true;
				// Only the first entry with a matching path is removed, and the loop stops at
				// once.
				audioList.remove(i);
				break;
			}
		}
		if (res)
			audioMap.remove(Integer.valueOf(audio.getId()));
		return res;
	}

	public final int indexOfAudio(AudioInfo audio)
	{
		return audioList.indexOf(audio);
	}

	public void setAudioList(ArrayList audioList)
	{
		this.audioList = audioList;
		// Clearing first keeps ids from the old list out of the rebuilt map.
		audioMap.clear();
		fillMap();
	}

}
