package com.tellanex.greenhouse.xiaomi;

import android.speech.tts.TextToSpeech;

import com.tellanex.greenhouse.xiaomi.data.LocalData;

/**
 * Speaks alarm texts through the phone's text-to-speech engine, made once from LocalData.context.
 */
public class TextVoiceUtil {
	private static TextToSpeech tts = null;

	public static synchronized void speek(String text) {
		if (tts == null)
			tts = new TextToSpeech(LocalData.context, null);
		tts.speak(text, TextToSpeech.QUEUE_ADD, null, null);
	}
}
