/*
 * Checks that every int in the app's R and in the library's R equals the id the resource table
 * gives that type/name in the app package.
 */
package no.cylevia.android.ledscrollerfull;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

	@Test
	public void everyFieldOfBothRClassesNamesABuiltResourceAtItsId() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		for (Class<?> r : new Class<?>[] { R.class, no.cylevia.android.lib.R.class }) {
			for (Class<?> type : r.getClasses()) {
				// styleable is skipped because its fields are attribute arrays and indexes, not
				// named resources.
				if (type.getSimpleName().equals("styleable")) continue;
				for (Field field : type.getFields()) {
					String name = type.getSimpleName() + "/" + field.getName();
					assertEquals(r.getName() + " " + name, field.getInt(null),
							res.getIdentifier(name, null, "no.cylevia.android.ledscrollerfull"));
				}
			}
		}
	}
}
