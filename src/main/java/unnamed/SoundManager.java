/*
 * Plays looping background music through a MediaPlayer and short effects through a SoundPool, with
 * music and effect switches stored in the "config" preferences. getInstance lazily creates one
 * shared instance, and init must run first: music, playSound and the switch setters return early
 * while initialized is false. pauseEffect, stopEffect and resumeEffect check mSoundPool instead.
 * Effects are looked up by raw resource id in mSoundIdMap, and the stream id of the latest play of
 * each effect sits in streamIdMap, so that stream can be paused, resumed or stopped.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.evnelia.clash.drawit.R;

import java.util.HashMap;
import java.util.Map;

public class SoundManager {

    /**
     * Created on first getInstance call; init still has to be called on it separately.
     */
    public static SoundManager instance;
    //背景音乐播放器
    public MediaPlayer mMusicPlayer;
    //音效播放池
    public SoundPool mSoundPool;
    //id缓存
    public Map<Integer, Integer> mSoundIdMap;
    //音效id缓存
    public Map<Integer, Integer> streamIdMap;
    //上下文
    public Context mContext;
    //共享参数
    public SharedPreferences prefs;

    //音乐播放是否启用
    public boolean soundEnabled = true;
    //音效播放是否启用
    public boolean effectEnabled = true;

    /**
     * Guard for every playback and setter path; only init sets it.
     */
    public boolean initialized = false;

    public static SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
        }

        return instance;
    }

    /**
     * 初始化动作应尽早执行
     *
     * @param context
     */
    public void init(Context context) {
        initialized = true;
        mContext = context;
        // Both switches default to true when the keys were never written.
        prefs = mContext.getSharedPreferences("config", Context.MODE_PRIVATE);
        soundEnabled = prefs.getBoolean("sound", true);
        effectEnabled = prefs.getBoolean("sound_effect", true);

        initMusic();
        initEffects();
    }

    //初始化音乐
    public final void initMusic() {
        // The raw bg resource is the only music track; it is prepared here but not started.
        mMusicPlayer = MediaPlayer.create(mContext, R.raw.bg);
        mMusicPlayer.setVolume(0.7f, 0.7f);
        // Looping means the track repeats until paused, so it never ends on its own.
        mMusicPlayer.setLooping(true);
    }

    //初始化音效
    @SuppressWarnings("deprecation")
    public final void initEffects() {
        // At most 10 effects play at once on the music stream; the deprecated constructor is used,
        // hence the suppression.
        mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        mSoundIdMap = new HashMap<>();

        // Keys are raw resource ids and values are the pool's sound ids; loading is asynchronous,
        // so a play right after init may not sound yet.
        mSoundIdMap.put(R.raw.choose,
                mSoundPool.load(mContext, R.raw.choose, 1));
        mSoundIdMap.put(R.raw.draw,
                mSoundPool.load(mContext, R.raw.draw, 1));
        mSoundIdMap.put(R.raw.tap,
                mSoundPool.load(mContext, R.raw.tap, 1));
        mSoundIdMap.put(R.raw.sec,
                mSoundPool.load(mContext, R.raw.sec, 1));
        mSoundIdMap.put(R.raw.correct,
                mSoundPool.load(mContext, R.raw.correct, 1));
        mSoundIdMap.put(R.raw.ready,
                mSoundPool.load(mContext, R.raw.ready, 1));
        mSoundIdMap.put(R.raw.go,
                mSoundPool.load(mContext, R.raw.go, 1));
        mSoundIdMap.put(R.raw.three,
                mSoundPool.load(mContext, R.raw.three, 1));
        mSoundIdMap.put(R.raw.two,
                mSoundPool.load(mContext, R.raw.two, 1));
        mSoundIdMap.put(R.raw.one,
                mSoundPool.load(mContext, R.raw.one, 1));
        mSoundIdMap.put(R.raw.finish,
                mSoundPool.load(mContext, R.raw.finish, 1));

        mSoundIdMap.put(R.raw.win,
                mSoundPool.load(mContext, R.raw.win, 1));
        mSoundIdMap.put(R.raw.wrong,
                mSoundPool.load(mContext, R.raw.wrong, 1));
        mSoundIdMap.put(R.raw.dm,
                mSoundPool.load(mContext, R.raw.dm, 1));
        mSoundIdMap.put(R.raw.add_blood,
                mSoundPool.load(mContext, R.raw.add_blood, 1));
        mSoundIdMap.put(R.raw.attack,
                mSoundPool.load(mContext, R.raw.attack, 1));
        mSoundIdMap.put(R.raw.beep,
                mSoundPool.load(mContext, R.raw.beep, 1));
        mSoundIdMap.put(R.raw.bonus,
                mSoundPool.load(mContext, R.raw.bonus, 1));
        mSoundIdMap.put(R.raw.btn_click,
                mSoundPool.load(mContext, R.raw.btn_click, 1));
        mSoundIdMap.put(R.raw.button_out,
                mSoundPool.load(mContext, R.raw.button_out, 1));
        mSoundIdMap.put(R.raw.clear,
                mSoundPool.load(mContext, R.raw.clear, 1));
        mSoundIdMap.put(R.raw.click,
                mSoundPool.load(mContext, R.raw.click, 1));
        mSoundIdMap.put(R.raw.drawing,
                mSoundPool.load(mContext, R.raw.drawing, 1));
        mSoundIdMap.put(R.raw.fav_click,
                mSoundPool.load(mContext, R.raw.fav_click, 1));
        mSoundIdMap.put(R.raw.flip,
                mSoundPool.load(mContext, R.raw.flip, 1));
        mSoundIdMap.put(R.raw.gameover,
                mSoundPool.load(mContext, R.raw.gameover, 1));
        mSoundIdMap.put(R.raw.low_hp,
                mSoundPool.load(mContext, R.raw.low_hp, 1));
        mSoundIdMap.put(R.raw.pick_potion,
                mSoundPool.load(mContext, R.raw.pick_potion, 1));
        mSoundIdMap.put(R.raw.player_died,
                mSoundPool.load(mContext, R.raw.player_died, 1));
        mSoundIdMap.put(R.raw.se_click,
                mSoundPool.load(mContext, R.raw.se_click, 1));
        mSoundIdMap.put(R.raw.se_error,
                mSoundPool.load(mContext, R.raw.se_error, 1));
        mSoundIdMap.put(R.raw.se_reward,
                mSoundPool.load(mContext, R.raw.se_reward, 1));
        mSoundIdMap.put(R.raw.spin,
                mSoundPool.load(mContext, R.raw.spin, 1));
        mSoundIdMap.put(R.raw.stone,
                mSoundPool.load(mContext, R.raw.stone, 1));

        // Created last, and empty until the first effect is played.
        streamIdMap = new HashMap<>();
    }

    /**
     * 暂停播放背景音乐
     */
    public void pauseMusic() {
        if (!initialized) {
            return;
        }

        // Pausing keeps the playback position, so playMusic resumes from there.
        if (mMusicPlayer != null && mMusicPlayer.isPlaying()) {
            mMusicPlayer.pause();
        }
    }

    /**
     * 暂停播放音效
     *
     * @param soundId 音效ID
     */
    public void pauseEffect(int soundId) {
        // Only the latest stream of this sound is paused; earlier overlapping one-shot plays are
        // no longer tracked.
        if (mSoundPool != null && streamIdMap.get(soundId) != null) {
            mSoundPool.pause(streamIdMap.get(soundId));
        }
    }

    /**
     * 播放音效, 默认不循环
     *
     * @param soundId 音效ID
     */
    public void playEffect(int soundId) {
        // Full volume on both channels, no loop.
        playEffect(soundId, 1f);
    }

    /**
     * 播放音效, 默认不循环
     *
     * @param soundId 音效ID
     * @param volume  音量 (0 ~ 1)
     */
    public void playEffect(int soundId, float volume) {
        playSound(soundId, false, volume);
    }

    /**
     * 播放音效, 音量为1
     *
     * @param soundId 音效ID
     * @param loop    是否循环
     */
    public void playEffect(int soundId, boolean loop) {
        playSound(soundId, loop, 1.0f);
    }

    /**
     * 播放音效
     *
     * @param soundId 音效ID
     * @param loop    是否循环
     * @param volume  音量 (0 ~ 1)
     */
    public void playSound(int soundId, boolean loop, float volume) {
        if (!initialized) {
            return;
        }

        if (!effectEnabled) {
            return;
        }

        // Ids never registered in initEffects are ignored silently.
        Integer loadID = mSoundIdMap.get(soundId);
        if (loadID == null) {
            return;
        }

        // A loop starts only if no stream is recorded for this sound, so repeated calls do not
        // stack copies; -1 loops forever.
        if (loop) {
            Integer strID;
            if ((strID = streamIdMap.get(soundId)) == null) {
                int playID = mSoundPool.play(loadID, volume, volume, 1, -1, 1.0f);
                // The pool returns 0 when play fails, for example before loading has finished; it
                // is not recorded, so a later call retries.
                if (playID != 0) {
                    streamIdMap.put(soundId, playID);
                }
            }
        } else {
            // One-shot play (loop 0) records its id even if it is 0, replacing any earlier id for
            // the sound, including a running loop's.
            int playID = mSoundPool.play(loadID, volume, volume, 1, 0, 1.0f);
            streamIdMap.put(soundId, playID);
        }
    }

    /**
     * 停止播放音效
     *
     * @param soundId 音效ID
     */
    public void stopEffect(int soundId) {
        if (mSoundPool != null && streamIdMap.get(soundId) != null) {
            // The id is removed after stopping, so the next looped play of this sound starts a new
            // stream.
            mSoundPool.stop(streamIdMap.get(soundId));
            streamIdMap.remove(soundId);
        }
    }

    /**
     * 恢复播放音效
     *
     * @param soundId 音效ID
     */
    public void resumeEffect(int soundId) {
        if (mSoundPool != null && streamIdMap.get(soundId) != null) {
            mSoundPool.resume(streamIdMap.get(soundId));
        }
    }

    /**
     * 设置音乐播放开关
     *
     * @param enabled
     */
    public void setMusicEnabled(boolean enabled) {
        if (!initialized) {
            return;
        }

        soundEnabled = enabled;
        // Turning music on starts or resumes it right away; turning it off only pauses.
        if (soundEnabled) {
            playMusic();
        } else {
            pauseMusic();
        }

        // commit writes synchronously, so the new setting is on disk before this returns.
        prefs.edit().putBoolean("sound", soundEnabled).commit();
    }

    public void setEffectEnabled(boolean enabled) {
        if (!initialized) {
            return;
        }

        // Only new plays are blocked; effects already sounding keep going until they end or are
        // stopped.
        effectEnabled = enabled;

        prefs.edit().putBoolean("sound_effect", effectEnabled).commit();
    }

    public void playMusic() {
        if (!initialized) {
            return;
        }

        // start resumes from the paused position, or begins the track if it has not played yet.
        if (soundEnabled && mMusicPlayer != null) {
            mMusicPlayer.start();
        }
    }
}
