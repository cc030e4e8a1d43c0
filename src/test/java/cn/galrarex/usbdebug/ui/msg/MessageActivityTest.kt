/*
 * Robolectric tests of the message centre as seen by a signed-in reader. setUp empties the local
 * message store, signs the reader up and opens MessageActivity. The list needs real time to fill,
 * so each test first waits with until() for the rows or the menu item it needs. The tests then
 * check which messages are listed, the page a row opens, and how marking one or all messages read
 * changes the tvMarkRead views and the menuMarkRead item.
 */
package cn.galrarex.usbdebug.ui.msg

import android.os.Looper
import android.view.View
import android.widget.TextView
import cn.galrarex.usbdebug.R
import cn.galrarex.usbdebug.data.DataSourceManager
import cn.galrarex.usbdebug.ui.XieUsbWebViewActivity
import cn.galrarex.usbdebug.ui.signUp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The message centre as a signed-in user sees it: the backend serves two messages for everyone and one for another user. */
@RunWith(RobolectricTestRunner::class)
class MessageActivityTest {
    private lateinit var activity: MessageActivity

    @Before
    fun setUp() {
        val messages = DataSourceManager.getLocalMessageDataSource(RuntimeEnvironment.getApplication())
        // runBlocking waits for the suspend delete, so the store is empty before the screen opens
        // and reads it.
        runBlocking { messages.batchDelete(messages.loadAll()) } // a device with no messages yet
        signUp("reader@example.com")
        activity = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
    }

    /** Lets the database and the screen settle until [ok] holds. */
    private fun until(ok: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ok()) return
            // Sleeping between idles lets work on other threads move on. The 300 rounds of 10 ms
            // bound the wait at about 3 seconds plus idle time.
            Thread.sleep(10)
        }
        fail("the screen never settled")
    }

    /**
     * row is a position among laid-out children; both rows are on screen in these tests.
     */
    private fun view(row: Int, id: Int): View = activity.binding.recyclerView.getChildAt(row).findViewById<View>(id)!!

    /**
     * findItem can give null before the menu exists, which is why allReadClearsTheMenuItem first
     * waits on it with ?.
     */
    private fun markAllRead() = activity.binding.toolbar.menu.findItem(R.id.menuMarkRead)

    @Test
    fun listsTheTwoMessagesForEveryoneButNotAnotherUsersOne() {
        // Two laid-out rows mean the other user's message was left out.
        until { activity.binding.recyclerView.childCount == 2 }
        assertEquals("新功能上线", (view(0, R.id.tvTitle) as TextView).text)
        assertEquals("欢迎使用", (view(1, R.id.tvTitle) as TextView).text)
        assertEquals(2, activity.binding.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun aMessageOpensItsDetailPage() {
        until { activity.binding.recyclerView.childCount == 2 }
        activity.binding.recyclerView.getChildAt(0).performClick()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(XieUsbWebViewActivity::class.java.name, page.component!!.className)
        // nextStartedActivity only reads the recorded intent: XieUsbWebViewActivity is the target
        // and the message's link is in the url extra.
        assertEquals("https://www.app-site.example/usbdebug/news.html", page.getStringExtra("url"))
    }

    @Test
    fun aMessageMarkedReadLosesItsUnreadMark() {
        until { activity.binding.recyclerView.childCount == 2 }
        view(0, R.id.tvMarkRead).performClick()
        // The mark goes through the store, so the test waits for it. Only row 0 loses its mark,
        // and the all-read item stays while row 1 is unread.
        until { view(0, R.id.tvMarkRead).visibility == View.GONE }
        assertEquals(View.VISIBLE, view(1, R.id.tvMarkRead).visibility)
        assertEquals(true, markAllRead().isVisible)
    }

    @Test
    fun allReadClearsTheMenuItem() {
        until { markAllRead()?.isVisible == true }
        // clickMenuItem calls the activity's menu handler. The item hides once no unread message
        // remains, and by then both rows show no unread mark.
        shadowOf(activity).clickMenuItem(R.id.menuMarkRead)
        until { !markAllRead().isVisible }
        assertEquals(View.GONE, view(0, R.id.tvMarkRead).visibility)
        assertEquals(View.GONE, view(1, R.id.tvMarkRead).visibility)
    }
}
