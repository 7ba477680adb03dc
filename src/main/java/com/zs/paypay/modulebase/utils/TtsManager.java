/*
 * Wraps one process-wide Android TextToSpeech engine held by an enum singleton. init must run
 * first, because speak does nothing and setLanguage only stores the locale while the engine is
 * null. The engine reports readiness later through its asynchronous callback. Each utterance is
 * queued after any pending speech, in the chosen or default locale.
 */
package com.zs.paypay.modulebase.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

public class TtsManager {

    private static final String TAG = "TtsManager";

    private Context mContext;
    private TextToSpeech mTextToSpeech;
    private Locale mLocale;
    private boolean googleTtsIsInitSuccess;

    public static TtsManager getInstance() {
        return Singleton.INSTANCE.manager;
    }

    public void init(Context context) {
        mContext = context;
        initGoogleTts(context);
    }

    private void initGoogleTts(Context context) {
        mTextToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    googleTtsIsInitSuccess = true;
                }
                Log.d(TAG, "TextToSpeech: " + status);
            }
        });
        // A value of 1 is the engine's normal pitch and normal speech rate.
        mTextToSpeech.setPitch(1);
        mTextToSpeech.setSpeechRate(1);
        mLocale = Locale.getDefault();

    }

    public void speak(String text) {
        if (mTextToSpeech != null) {
            //使用系统语言播报
            if (mLocale == null) {
                mLocale = Locale.getDefault();
            }
            mTextToSpeech.isLanguageAvailable(mLocale);
            mTextToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null);
        }
    }

    /**
     * The locale is kept even before init but reaches the engine only once the engine exists. A
     * null locale throws at the log call.
     */
    public void setLanguage(Locale locale) {
        mLocale = locale;
        Log.d(TAG, locale.getLanguage() + "");
        if (mTextToSpeech != null) {
            mTextToSpeech.setLanguage(locale);
        }
    }

    /**
     * The JVM builds the enum constant once, on first access, which gives a single shared manager.
     */
    private enum Singleton {
        INSTANCE;

        private TtsManager manager;

        Singleton() {
            manager = new TtsManager();
        }
    }
}
