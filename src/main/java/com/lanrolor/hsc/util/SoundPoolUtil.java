/*
 * Plays one bundled sound effect through a shared SoundPool on the music stream. initialize must
 * run first, because it loads the sound and captures the volume. playSound stays silent until
 * loading has completed.
 */
package com.lanrolor.hsc.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.util.Log;

import com.lanrolor.hsc.R;

public class SoundPoolUtil {

    private AudioManager am = null;
    float audioMaxVolumn;
    float audioCurrentVolumn;
    float volumnRatio;
    public static SoundPoolUtil sound = null;
    /**
     * At most two streams can play at once.
     */
    private SoundPool soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
    private int soundid;
    private boolean isFinishedLoad;

    public static SoundPoolUtil getInstance(){
        if(sound == null){
            sound = new SoundPoolUtil();
        }
        return sound;
    }

    public void initialize(Context context) {
        am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioMaxVolumn = (float) am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioCurrentVolumn = (float) am.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The ratio is fixed here, for example volume 6 of 15 gives 0.4; later volume changes take
        // effect only after another initialize.
        volumnRatio = audioCurrentVolumn/audioMaxVolumn;
        //载入音频流，返回在池中的id
        soundid = soundPool.load(context,R.raw.sound, 1);

        //设置声音池的监听,只有在加载完资源后才可播放音频
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                isFinishedLoad=true;
                Log.i("result", "isFinishedLoad="+isFinishedLoad);

            }
        });
    }

    public void playSound() {
        if(isFinishedLoad){
            // The sound plays after a 30 ms delay on the calling thread's looper.
            new Handler().postDelayed(new Runnable() {
        public void run() {
            // The call uses the same volume on both channels, priority 1, no looping and the
            // normal playback rate.
            soundPool.play(soundid,volumnRatio, volumnRatio, 1, 0, 1f);
        }
    }, 30);

        }
    }


}
