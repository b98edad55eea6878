/*
 * Plays one-shot effect clips on a separate ExoPlayer with repeat off, using the same cache-backed
 * source. play ignores null input, invalid audio and the item already loaded, then loads and
 * starts the new clip on the main dispatcher. When a clip finishes, the listener clears the
 * playlist, so currentMediaItem becomes null and the same clip can be played again. stop and pause
 * both store the playhead for restart.
 */
package com.weldavo.pinto_smalto.core.utils.audio.player

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.weldavo.pinto_smalto.core.companion.CXT
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.utils.audio.cache.CacheDataSourceFactory
import com.weldavo.pinto_smalto.core.utils.interfaces.IAudio
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LocalPlayer() : Player.Listener {

    private val player = ExoPlayer.Builder(CXT)
        .setMediaSourceFactory(DefaultMediaSourceFactory(CacheDataSourceFactory.create(CXT)))
        .build()

    private var currentPosition: Long = 0

    init { initPlayer() }

    fun getCurrentAudio(): MediaItem? {
        return player.currentMediaItem
    }

    fun play(audio: IAudio?){
        audio ?: return
        if (!audio.isValid()) return
        val mediaItem = audio.asMediaItem()

        // Unlike the music player, this skip applies even while paused; only a finished clip,
        // cleared by the listener, can be replayed.
        if(mediaItem == player.currentMediaItem) return

        // The block runs later on the main thread, so play returns before the new clip is loaded.
        CoroutineScope(Dispatchers.Main).launch {
            stop()
            player.addMediaItem(mediaItem)
            // stop has just run, so the player is idle here and the clip starts from position 0.
            if (!player.isPlaying){
                player.seekTo(0)
                player.prepare()
                player.playWhenReady = true
                player.play()
            }
        }
    }
    fun stop(){
        // The position is saved before clearing so restart can seek back to it.
        currentPosition = player.currentPosition
        player.stop()
        player.clearMediaItems()
        player.playWhenReady = false
    }


    fun pause(){
        currentPosition = player.currentPosition
        player.playWhenReady = false
    }


    fun restart(){
        player.seekTo(currentPosition)
        player.playWhenReady = true

    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // STATE_ENDED is reached because repeat is off; with repeat on, a clip would loop and
        // never end.
        if(playbackState == Player.STATE_ENDED) {
            player.clearMediaItems()
            log("재생목록에서 아이템이 삭제됨", "onPlaybackStateChanged")
        }
    }

    fun release(){
        player.removeListener(this)
        player.release()
    }

    private fun initPlayer(){
        player.repeatMode = Player.REPEAT_MODE_OFF
        player.addListener(this)
    }
}
