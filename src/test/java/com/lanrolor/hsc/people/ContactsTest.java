/*
 * Tests the contacts screen against the test server's "contacts" rows for supplier 10001: the
 * letter-grouped sticky list and its side letter bar, the floating letter overlay window, search,
 * adding, editing and deleting, and importing from the phone. Each test logs in and opens the
 * list, acts through the title bar and its menu or on rows, then checks the listed names, the row
 * texts and the stored server records. Importing reads the phone's contacts through PhoneContacts,
 * registered as the contacts provider for that test only, with the read permission granted before
 * the app starts.
 */
package com.lanrolor.hsc.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.AddOrUpdateContactActivity;
import com.lanrolor.hsc.activity.LocalContactListActivity;
import com.lanrolor.hsc.bean.ContactBean;
import com.lanrolor.ui.LetterListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Arrays;
import java.util.List;

public class ContactsTest extends PeopleTest {

    /**
     * The twelve seeded contacts in the order the list shows them, sorted by index letter; names
     * in Chinese characters sort under the Latin initial of their reading, as the "x" search
     * confirms.
     */
    private static final List<String> SEED = Arrays.asList("阿福餐馆", "百味食堂", "城东饭店", "Daily Fresh", "杭州鲜果行",
            "绿叶超市", "Maple Bakery", "青山酒家", "天天便利店", "新丰小吃", "西湖农贸市场", "Zest Kitchen");

    @Test
    public void listsContactsUnderTheirLettersAndTheLetterBarJumps() {
        startLoggedIn();
        openContacts();
        assertEquals(SEED, contactNames());
        // Each letter's header stands above its first contact only.
        String shown = text(view(R.id.sticky_listview));
        // A letter header stands only before the first contact of its letter: the B header follows
        // directly after the A contact's phone number.
        assertTrue(shown, shown.startsWith("A\n阿福餐馆\n13900000003\nB\n百味食堂"));
        assertTrue(shown, shown.contains("Daily Fresh\n13900000006\nH\n杭州鲜果行"));

        ListView list = view(R.id.sticky_listview);
        LetterListView letters = view(R.id.letter_listview);
        assertEquals(View.VISIBLE, letters.getVisibility());
        assertEquals(0, list.getFirstVisiblePosition());
        // The bar lists "#" and A-Z: touch the middle of "H".
        float y = letters.getHeight() * (8 + 0.5f) / 27;
        fingerTap(letters, 5, y);
        // The H contact is the fifth listed name (index 4), so the jump scrolls it to the top.
        assertEquals(4, list.getFirstVisiblePosition());
        assertTrue(text(list).contains("H\n杭州鲜果行"));
    }

    @Test
    public void theLetterOverlayGoesWithTheScreen() {
        startLoggedIn();
        openContacts();
        // The overlay is a window holding a bare text view, one while the screen is open.
        assertEquals(1, overlays());
        back();
        // System back must take the overlay window away along with the screen.
        assertEquals(0, overlays());
        // The title bar's back removes it as before.
        openContacts();
        click(R.id.title_bar_left);
        closeFinished();
        assertEquals(0, overlays());
    }

    @Test
    public void searchByOneLetterOrByName() {
        startLoggedIn();
        openContacts();
        search("x");
        // A single letter searches by index letter, not by name contents, and in either case: "x"
        // finds the two X contacts.
        waitFor("the X contacts", () -> contactNames().equals(Arrays.asList("新丰小吃", "西湖农贸市场")));
        search("Bakery");
        waitFor("a name search", () -> contactNames().equals(Arrays.asList("Maple Bakery")));
        search("");
        waitFor("all again", () -> contactNames().equals(SEED));
        search("E");
        // "E" matches no index letter even though several names contain an e, confirming that a
        // single letter searches only by index letter.
        waitFor("no E contact", () -> contactNames().isEmpty());
        assertEquals("暂时没有联系人信息", text(view(R.id.tv_list_info_hint)));
        // With no contacts the letter bar is hidden and the empty hint is shown.
        assertEquals(View.GONE, view(R.id.letter_listview).getVisibility());
    }

    @Test
    public void addsAndEditsAContact() {
        startLoggedIn();
        openContacts();
        click(R.id.title_bar_right);
        // Option 1 of the title bar menu adds a contact by hand; option 0, used by the import
        // test, picks from the phone.
        choose(1);
        open(AddOrUpdateContactActivity.class);
        type(R.id.etv_comp_name, "鹏程粮油");
        type(R.id.etv_contact_name, "何鹏");
        type(R.id.etv_cellPhone, "13900000020");
        click(R.id.btn_save);
        // Saving without an address only shows the prompt; after idling, nothing has been stored.
        shows("请输入联系地址");
        idle();
        assertNull(storedContact("鹏程粮油"));

        type(R.id.etv_address, "杭州市西湖区西湖文化广场");
        click(R.id.btn_save);
        waitForClose();
        waitFor("the new contact", () -> contactNames().contains("鹏程粮油"));
        assertEquals("杭州市西湖区西湖文化广场", storedContact("鹏程粮油").get("address").getAsString());
        // The new contact is the only one under P, so its row carries its own P header.
        assertEquals("P\n鹏程粮油\n13900000020", text(row(view(R.id.sticky_listview), contactNames().indexOf("鹏程粮油"))));

        // Tapping it shows it read-only until "编辑".
        click(contactRow("鹏程粮油"));
        open(AddOrUpdateContactActivity.class);
        // An existing contact opens read-only: fields disabled and save hidden until the title
        // bar's edit is tapped.
        assertFalse(view(R.id.etv_cellPhone).isEnabled());
        assertEquals(View.GONE, view(R.id.btn_save).getVisibility());
        click(R.id.title_bar_right);
        type(R.id.etv_cellPhone, "13900000021");
        click(R.id.btn_save);
        waitForClose();
        waitFor("the new number", () -> "13900000021".equals(contact("鹏程粮油").getCellPhone()));
        assertEquals("13900000021", storedContact("鹏程粮油").get("cellPhone").getAsString());
        // 12 seeded contacts plus the one added make 13; editing changed a row without adding one.
        assertEquals(13, server.rows("contacts", "10001").size());
    }

    @Test
    public void deletesAContactAfterConfirming() {
        startLoggedIn();
        openContacts();
        // A long press asks to delete; idle lets the dialog appear before it is read.
        contactRow("城东饭店").performLongClick();
        idle();
        assertTrue(text(dialog()).contains("是否删除当前联系人？"));
        confirm();
        waitFor("the row to go", () -> !contactNames().contains("城东饭店"));
        assertNull(storedContact("城东饭店"));
        // 12 seeded contacts less the deleted one leave 11.
        assertEquals(11, server.rows("contacts", "10001").size());
    }

    @Test
    public void importsTheContactsPickedFromThePhone() {
        // Registers PhoneContacts under the contacts authority and grants the read permission,
        // both before the app starts.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        startLoggedIn();
        openContacts();
        click(R.id.title_bar_right);
        choose(0);
        open(LocalContactListActivity.class);
        ListView phone = view(R.id.lv_specialty);
        waitFor("the phone's contacts", () -> phone.getAdapter().getCount() == 3);
        click(R.id.title_bar_right);
        // Importing with nothing ticked only shows the pick prompt.
        shows("请选择要导入的联系人");

        // Ticks the first and third phone contacts and skips the middle one.
        phone.performItemClick(row(phone, 0), 0, 0);
        phone.performItemClick(row(phone, 2), 2, 2);
        click(R.id.title_bar_right);
        waitForClose();
        // 12 seeded plus 2 imported make 14.
        waitFor("the imported contacts", () -> contactNames().size() == 14);
        // A name starting with a digit is indexed under "#".
        assertEquals("#", contact("8号仓库").getIndexChar());
        assertEquals("Z", contact("钟晨商行").getIndexChar());
        assertFalse(contactNames().contains("欧阳娜"));
        // The number, given with dashes, is stored as digits only.
        assertEquals("13900000101", storedContact("钟晨商行").get("cellPhone").getAsString());
    }

    /** The windows the app added that hold a text view alone: the letter overlay. */
    private long overlays() {
        // The shadow window manager lists the views added directly as windows; only those that are
        // bare text views are counted.
        ShadowWindowManagerImpl windows = Shadow.extract(top().getWindowManager());
        return windows.getViews().stream().filter(v -> v instanceof TextView).count();
    }

    /** The listed contact with this name. */
    private ContactBean contact(String name) {
        ListView list = view(R.id.sticky_listview);
        // Uses the name's index among the listed names as the adapter position.
        return (ContactBean) list.getAdapter().getItem(contactNames().indexOf(name));
    }

    /** The phone's contacts, as the contacts provider gives them. */
    public static class PhoneContacts extends DeviceProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Rows fill the columns in the projection's order, as display name then number, so the
            // projection must name two columns; the numbers come spaced, plain and dashed.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"8号仓库", "139 0000 0100"});
            cursor.addRow(new Object[]{"欧阳娜", "13900000102"});
            cursor.addRow(new Object[]{"钟晨商行", "139-0000-0101"});
            return cursor;
        }
    }
}
