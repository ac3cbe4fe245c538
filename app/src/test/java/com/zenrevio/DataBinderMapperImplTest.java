/*
 * Checks the generated data-binding mapper in two ways. Through DataBindingUtil, real inflation
 * must come back as the right binding classes. Called directly, its lookup tables for layout tags,
 * binding-field ids and view tags must give the right answers.
 */
package com.zenrevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.ui.databinding.ActionbarBackBinding;
import app.ui.databinding.LugVwNoNetBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import client.android.yixiaotong.ld.R;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    /**
     * JUnit builds a new instance of the test class for each test method, so every test gets its
     * own mapper.
     */
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    @Test
    public void inflatingALayoutGivesItsBindingFromEitherGroup() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // DataBindingUtil asks the app's mapper which binding to create, so a wrong class here
        // means the layout id was mapped to the wrong binding.
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.actionbar_back, null, false) instanceof ActionbarBackBinding);
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.lug_vw_no_net, null, false) instanceof LugVwNoNetBinding);
    }

    @Test
    public void looksUpLayoutIdsAndFieldNames() {
        // Tag keys carry the layout name plus a "_0" suffix. The bare name without the suffix and
        // a null key both give 0, the not-found value.
        assertEquals(R.layout.lug_activity_login, mapper.getLayoutId("layout/lug_activity_login_0"));
        assertEquals(0, mapper.getLayoutId("layout/lug_activity_login"));
        assertEquals(0, mapper.getLayoutId(null));
        // Field id 10 names viewModel, while 11 has no entry and gives null.
        assertEquals("viewModel", mapper.convertBrIdToString(10));
        assertNull(mapper.convertBrIdToString(11));
    }

    @Test
    public void refusesViewsWithoutTheLayoutsTag() {
        View view = new View(RuntimeEnvironment.getApplication());
        // The single-view overload and the view-array overload reject an untagged view with the
        // same message.
        assertEquals("view must have a tag",
                assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, view, R.layout.activity_main)).getMessage());
        assertEquals("view must have a tag",
                assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, new View[] {view}, R.layout.activity_main)).getMessage());
        view.setTag("layout/actionbar_back_0");
        // A tag for actionbar_back matches neither activity_main nor lug_vw_no_net, and the mapper
        // throws rather than binding the view to the wrong layout.
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, view, R.layout.activity_main));
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, view, R.layout.lug_vw_no_net));
        // A layout id the mapper does not know at all gives null instead of an exception, whatever
        // the view's tag says.
        assertNull(mapper.getDataBinder(null, view, android.R.layout.simple_list_item_1));
        // The mapper reports three further mappers it depends on.
        assertEquals(3, mapper.collectDependencies().size());
    }
}
