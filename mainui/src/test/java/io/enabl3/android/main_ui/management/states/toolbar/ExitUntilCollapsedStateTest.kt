/*
 * Checks how ExitUntilCollapsedState, wired to a LazyColumn through getNestedScrollConnection,
 * shares vertical drags with the list. The toolbar starts at the top of its 100..300 range. An
 * upward swipe first shrinks it to 100, and only the rest of the drag scrolls the list. Dragging
 * down scrolls the list back first, and the toolbar grows back to 300 only once the list is at its
 * first item. The empty rule hosts no content; the test sets it on a Robolectric activity and uses
 * the rule only to find nodes and wait.
 */
package io.enabl3.android.main_ui.management.states.toolbar

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.unit.dp
import io.enabl3.android.common_ui.utils.getNestedScrollConnection
import io.enabl3.android.main_ui.management.states.toolbar.scrollflags.ExitUntilCollapsedState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExitUntilCollapsedStateTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun theToolbarCollapsesBeforeTheListScrollsAndExpandsOnlyFromTheListTop() {
        val toolbar = ExitUntilCollapsedState(100..300)
        // Assigned inside the composition, so it can only be read after setContent has run.
        lateinit var list: LazyListState
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            list = rememberLazyListState()
            val scope = rememberCoroutineScope()
            // Remembered so recomposition keeps one connection bound to this toolbar, list and
            // scope.
            val connection = remember { getNestedScrollConnection(toolbar, list, scope) }
            Box(Modifier.fillMaxSize().nestedScroll(connection)) {
                LazyColumn(Modifier.fillMaxSize().testTag("list"), list) {
                    // A hundred 60dp rows leave the list room to scroll on once the toolbar has
                    // collapsed.
                    items(100) { Text("row $it", Modifier.height(60.dp)) }
                }
            }
        }
        assertEquals(300f, toolbar.height)

        rule.onNodeWithTag("list").performTouchInput { swipeUp() }
        // Lets the swipe and any fling after it settle before the state is read.
        rule.waitForIdle()
        assertEquals(100f, toolbar.height)
        // Fully collapsed reads as progress 0, and fully expanded reads as 1.
        assertEquals(0f, toolbar.progress)
        assertEquals(0f, toolbar.offset)
        // Shows the drag went on to scroll the list after the toolbar hit its minimum.
        assertTrue(list.firstVisibleItemIndex > 0)

        // Away from the list top, pulling down scrolls the list and leaves the toolbar collapsed.
        rule.onNodeWithTag("list").performTouchInput { swipeDown(startY = centerY, endY = centerY + 40f) }
        rule.waitForIdle()
        assertEquals(100f, toolbar.height)

        // Ten full swipes bring the list back to its first item, and only then does the toolbar
        // expand.
        repeat(10) { rule.onNodeWithTag("list").performTouchInput { swipeDown() } }
        rule.waitForIdle()
        assertEquals(0, list.firstVisibleItemIndex)
        assertEquals(300f, toolbar.height)
        assertEquals(1f, toolbar.progress)
    }
}
