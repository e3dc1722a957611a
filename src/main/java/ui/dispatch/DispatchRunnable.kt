/*
 * Runs one of many small UI and background jobs, chosen by the integer kind, against a target
 * object passed in untyped. Every branch casts target to the type it expects, so a kind paired
 * with the wrong target fails with ClassCastException when run. Most branches act on an activity,
 * many first checking isFinishing, and some reach it through a holder's ref. Kind 7 builds an HTTP
 * client for the download service, takes the head of its static queues under the service's lock
 * and enqueues a GET for it. Kind 18 opens the database and kind 19 starts a network speed test.
 */
package ui.dispatch

import android.view.View
import android.widget.LinearLayout

import androidx.media3.ui.PlayerView
import androidx.nemosofts.material.Toasty
import androidx.nemosofts.utils.NetworkUtils

import com.google.android.material.carousel.CarouselLayoutManager

import java.util.concurrent.TimeUnit

import callbacks.DownloadCallback
import app.call.CallTask
import app.util.Callbacks
import app.headers.HeaderUtils
import helpers.ActivityHelper
import app.http.ClientBuilder
import http.SpeedTester
import app.http.HttpClient
import app.http.Call as HttpRequest
import http.QueuedDownload
import app.time.Durations
import app.listeners.ActivityHolder
import listeners.RadioLoader
import app.listeners.ScreenHolder
import app.tasks.AsyncLoader
import model.DownloadItem
import tasks.TaskHelper
import toggles.ToggleHolder

import lantevik.welmetro.activity.AddPlaylistActivity
import lantevik.welmetro.activity.DetailsMovieActivity
import lantevik.welmetro.activity.DetailsSeriesActivity
import lantevik.welmetro.activity.DownloadService
import lantevik.welmetro.activity.ExoPlayerActivity
import lantevik.welmetro.activity.ExoPlayerLiveActivity
import lantevik.welmetro.activity.FilterActivity
import lantevik.welmetro.activity.FilterPlaylistActivity
import lantevik.welmetro.activity.LocalStorageActivity
import lantevik.welmetro.activity.MultipleScreenActivity
import lantevik.welmetro.activity.MyApplication
import lantevik.welmetro.activity.NetworkSpeedActivity
import lantevik.welmetro.activity.PlaylistActivity
import lantevik.welmetro.activity.RadioActivity
import lantevik.welmetro.activity.SettingAutomationActivity
import lantevik.welmetro.activity.SettingDownloadActivity
import lantevik.welmetro.activity.SettingFormatActivity
import lantevik.welmetro.activity.SettingGeneralActivity
import lantevik.welmetro.activity.SettingMultiScreenActivity
import lantevik.welmetro.activity.SettingPlayerActivity
import lantevik.welmetro.utils.helper.DatabaseHelper

import net.tivoraplayer.app.R

/**
 * target and kind are fixed at construction, so each call to run repeats the same branch on the
 * same object.
 */
class DispatchRunnable(
    val target: Any,
    val kind: Int
) : Runnable {

    override fun run() {
        // Kinds 0 to 28 each have their own branch, and any other value falls through to the else
        // branch, which treats target as a SettingPlayerActivity.
        when (kind) {
            0 -> (target as PlayerView).invalidate()
            1 -> TaskHelper.execute(target as TaskHelper)
            // Re-setting the alignment refreshes the keyline state (refreshKeylineState is private).
            2 -> (target as CarouselLayoutManager).let { it.setCarouselAlignment(it.carouselAlignment) }
            3 -> {
                val holder = target as ToggleHolder
                val enabled = holder.enabled
                // Stays enabled only if it was enabled and not blocked: enabled true with blocked
                // false gives true, enabled true with blocked true gives false, and enabled false
                // gives false whatever blocked is.
                holder.enabled = if (enabled && holder.blocked || !enabled) false else true
            }
            4 -> {
                val activity = target as AddPlaylistActivity
                Toasty.makeText(activity, activity.getString(R.string.err_file_invalid), 0)
            }
            5 -> (target as DetailsMovieActivity).refresh()
            6 -> {
                val activity = target as DetailsSeriesActivity
                // The download list is pushed to the adapter only while the activity is not
                // finishing, an adapter exists and showDownloads is set.
                if (!activity.isFinishing) {
                    val adapter = activity.episodesAdapter
                    if (adapter != null && activity.showDownloads) {
                        // A new ArrayList copy is handed over, so the adapter does not hold the
                        // service's shared static list.
                        adapter.updateDownloads(ArrayList(DownloadService.downloadItems))
                    }
                }
                // This post sits outside the checks above, so progressRunnable is scheduled again
                // with a 1000 ms delay on every run, whichever way the checks went.
                activity.handler.postDelayed(activity.progressRunnable, 1000L)
            }
            7 -> {
                val service = target as DownloadService
                // Clears the stopped flag before a new client and call are set up for the next
                // queued item.
                service.isStopped = false
                // The connect timeout of 30 seconds and the read timeout of 3 minutes go through
                // builder methods, while the write and call timeouts are written straight to
                // fields from Durations.toMillis.
                val clientBuilder = ClientBuilder()
                clientBuilder.connectTimeout(30L, TimeUnit.SECONDS)
                val unit = TimeUnit.MINUTES
                clientBuilder.readTimeout(3L, unit)
                clientBuilder.writeTimeout = Durations.toMillis(3L, unit)
                val millisUnit = TimeUnit.MILLISECONDS
                clientBuilder.callTimeout = Durations.toMillis(0L, millisUnit)
                clientBuilder.followRedirects = true
                // Replaces any client stored earlier on the service, because each run of kind 7
                // builds a new one.
                service.client = HttpClient(clientBuilder)

                // Takes the first queued download only when every queue has an entry
                val download: QueuedDownload? = synchronized(service) {
                    var queued: QueuedDownload? = null
                    val items = DownloadService.downloadItems
                    if (!items.isEmpty()) {
                        val fileNames = DownloadService.fileNames
                        if (!fileNames.isEmpty()) {
                            val filePaths = DownloadService.filePaths
                            if (!filePaths.isEmpty()) {
                                val downloadUrls = DownloadService.downloadUrls
                                if (!downloadUrls.isEmpty()) {
                                    val item = items[0] as DownloadItem?
                                    if (item != null) {
                                        val url = downloadUrls[0] as String
                                        val filePath = filePaths[0] as String
                                        val fileName = fileNames[0] as String
                                        // The five slots carry the item, URL, file path, file name
                                        // and title; the request below reads second as its URL,
                                        // and the whole object goes to the callback.
                                        queued = QueuedDownload(0)
                                        queued.first = item
                                        queued.second = url
                                        queued.third = filePath
                                        queued.fourth = fileName
                                        queued.fifth = item.title
                                    }
                                }
                            }
                        }
                    }
                    queued
                }

                // With nothing queued, no request is made, but the new client built above stays on
                // the service.
                if (download != null) {
                    val requestBuilder = app.http.RequestBuilder()
                    requestBuilder.url(download.second as String)
                    val headers = requestBuilder.headers
                    // Accept-Encoding set to identity asks the server not to compress the body, so
                    // the bytes received are the file's own. The name and value are checked before
                    // the header is added.
                    HeaderUtils.checkName("Accept-Encoding")
                    HeaderUtils.checkValue("identity", "Accept-Encoding")
                    HeaderUtils.addHeader(headers, "Accept-Encoding", "identity")
                    requestBuilder.method("GET", null)
                    val type = Any::class
                    // The request carries the string c_tag as a tag under the Any class key.
                    requestBuilder.tag(type.java, "c_tag")
                    val client = service.client
                    val request = HttpRequest(requestBuilder)
                    val call = CallTask(client, request)
                    // The call is stored on the service before it is enqueued, so the service
                    // holds a reference to it while it is in flight.
                    service.call = call
                    call.enqueue(DownloadCallback(service, download, 28, false))
                }
            }
            8 -> {
                // Branches 8, 9, 11, 12 and 28 reach their activity through ActivityHolder.ref and
                // cast it to the concrete activity type.
                val activity = (target as ActivityHolder).ref as ExoPlayerActivity
                if (!activity.isFinishing) {
                    activity.refreshPlayerState()
                }
            }
            9 -> {
                val activity = (target as ActivityHolder).ref as ExoPlayerLiveActivity
                if (!activity.isFinishing) {
                    activity.refreshLiveState()
                }
            }
            10 -> {
                val activity = target as FilterActivity
                val callback = Callbacks(activity, 13)
                AsyncLoader(activity, 1, callback).execute()
            }
            11 -> {
                val activity = (target as ActivityHolder).ref as FilterActivity
                // The changed flag is set before applyFilter runs, so applyFilter sees the filter
                // as changed.
                activity.isFilterChanged = true
                activity.applyFilter()
            }
            12 -> {
                val activity = (target as ActivityHolder).ref as FilterPlaylistActivity
                activity.isFilterChanged = true
                activity.applyFilter()
            }
            13 -> {
                val activity = target as LocalStorageActivity
                if (!activity.isFinishing) {
                    ActivityHelper.show(activity)
                }
            }
            14 -> {
                // Branches 14 to 17 differ only in which screen slot they load; each passes the
                // activity's own stored value for that slot to the matching load method.
                val activity = (target as ScreenHolder).ref
                if (!activity.isFinishing) {
                    activity.loadFirstScreen(activity.firstScreen)
                }
            }
            15 -> {
                val activity = (target as ScreenHolder).ref
                if (!activity.isFinishing) {
                    activity.loadSecondScreen(activity.secondScreen)
                }
            }
            16 -> {
                val activity = (target as ScreenHolder).ref
                if (!activity.isFinishing) {
                    activity.loadThirdScreen(activity.thirdScreen)
                }
            }
            17 -> {
                val activity = (target as ScreenHolder).ref
                if (!activity.isFinishing) {
                    activity.loadFourthScreen(activity.fourthScreen)
                }
            }
            18 -> {
                val application = target as MyApplication
                try {
                    val applicationContext = application.applicationContext
                    val helper = DatabaseHelper(applicationContext)
                    // Reading writableDatabase forces the database to open, but the handle is not
                    // kept: the helper is closed at once.
                    helper.writableDatabase
                    helper.close()
                    // Success sets databaseReady. Any exception instead sets databaseAvailable to
                    // false and leaves databaseReady as it was.
                    application.databaseReady.set(true)
                } catch (e: Exception) {
                    application.databaseAvailable.set(false)
                }
            }
            19 -> {
                val activity = target as NetworkSpeedActivity
                if (!activity.isFinishing) {
                    // With no connection, the user sees the error, the state is set to 5 and no
                    // test is started.
                    if (!NetworkUtils.isConnected(activity)) {
                        Toasty.makeText(
                            activity,
                            activity.getString(R.string.err_internet_not_connected),
                            0
                        )
                        activity.updateState(5)
                    } else {
                        // The tester is created only once and kept on the activity, so later runs
                        // reuse it together with its listener.
                        if (activity.speedTest == null) {
                            val dispatcher = SpeedTester(0)
                            dispatcher.context = activity
                            // The testType of 3 set at creation is overwritten with 1 before every
                            // start.
                            dispatcher.testType = 3
                            activity.speedTest = dispatcher
                            dispatcher.listener = activity.speedListener
                        }
                        activity.progressView.visibility = View.VISIBLE
                        activity.speedView.visibility = View.VISIBLE
                        // The progress and speed views are shown and state 3 is set before the
                        // test starts.
                        activity.updateState(3)
                        val dispatcher = activity.speedTest
                        // The URL and test type are set on every run, so they also apply to a
                        // tester reused from an earlier run.
                        dispatcher.url = "https://panel.streamapp.example/uploads/1Mo.dat"
                        dispatcher.testType = 1
                        dispatcher.start()
                    }
                }
            }
            20 -> (target as LinearLayout).requestFocus()
            21 -> {
                val activity = target as PlaylistActivity
                if (!activity.isFinishing) {
                    ActivityHelper.show(activity)
                }
            }
            22 -> {
                val activity = target as RadioActivity
                RadioLoader(activity, 0).execute()
            }
            23 -> {
                val activity = target as SettingAutomationActivity
                // Branches 23 to 27 and the else branch repeat the same steps on different
                // settings activities: they show the save label, hide its progress bar and show
                // the saved message. The !! on each findViewById means a layout without tv_save or
                // pb_save throws.
                activity.findViewById<View>(R.id.tv_save)!!.visibility = View.VISIBLE
                activity.findViewById<View>(R.id.pb_save)!!.visibility = View.GONE
                Toasty.makeText(activity, "Save Data", 1)
            }
            24 -> {
                val activity = target as SettingDownloadActivity
                activity.findViewById<View>(R.id.tv_save)!!.visibility = View.VISIBLE
                activity.findViewById<View>(R.id.pb_save)!!.visibility = View.GONE
                Toasty.makeText(activity, "Save Data", 1)
            }
            25 -> {
                val activity = target as SettingFormatActivity
                activity.findViewById<View>(R.id.tv_save)!!.visibility = View.VISIBLE
                activity.findViewById<View>(R.id.pb_save)!!.visibility = View.GONE
                Toasty.makeText(activity, "Save Data", 1)
            }
            26 -> {
                val activity = target as SettingGeneralActivity
                activity.findViewById<View>(R.id.tv_save)!!.visibility = View.VISIBLE
                activity.findViewById<View>(R.id.pb_save)!!.visibility = View.GONE
                Toasty.makeText(activity, "Save Data", 1)
            }
            27 -> {
                val activity = target as SettingMultiScreenActivity
                activity.findViewById<View>(R.id.tv_save)!!.visibility = View.VISIBLE
                activity.findViewById<View>(R.id.pb_save)!!.visibility = View.GONE
                Toasty.makeText(activity, "Save Data", 1)
            }
            28 -> {
                val activity = (target as ActivityHolder).ref as SettingMultiScreenActivity
                // Unlike the save branches, this one switches the select controls and then calls
                // refreshLayout after the message.
                activity.findViewById<View>(R.id.tv_select)!!.visibility = View.VISIBLE
                activity.findViewById<View>(R.id.pb_select)!!.visibility = View.GONE
                Toasty.makeText(activity, "Changed screen", 1)
                activity.refreshLayout()
            }
            else -> {
                // Reached for every kind outside 0 to 28, not just for one value.
                val activity = target as SettingPlayerActivity
                activity.findViewById<View>(R.id.tv_save)!!.visibility = View.VISIBLE
                activity.findViewById<View>(R.id.pb_save)!!.visibility = View.GONE
                Toasty.makeText(activity, "Save Data", 1)
            }
        }
    }
}
