/*
 * Robolectric tests that check the running application against its build: package name and
 * version, every generated R id, and the manifest label and theme. Each test reads the shared
 * application and its Resources.
 */
package com.zalrorel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void startedAppHasTheBuildIdentity() throws Exception {
    PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
    assertEquals(BuildConfig.APPLICATION_ID, info.packageName);
    assertEquals(BuildConfig.VERSION_NAME, info.versionName);
    assertEquals(BuildConfig.VERSION_CODE, info.getLongVersionCode());
  }

  @Test
  public void everyIdOfRResolvesToItsResource() throws Exception {
    int count = 0;
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // Non-int fields, such as int[] styleable arrays, are skipped, so only single resource ids
        // are checked and counted.
        if (field.getType() != int.class) continue;
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // A dot in an entry name becomes an underscore in its R field, so the entry Theme.App is
        // the field Theme_App.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
        count++;
      }
    }
    // Total of int ids over all nested R classes, so adding or removing any resource changes this
    // number.
    assertEquals(51, count);
    // Expects no resource at the id just after app_name.
    assertThrows(Resources.NotFoundException.class, () -> res.getResourceName(R.string.app_name + 1));
  }

  @Test
  public void manifestAndThemeMeetTheResources() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals(res.getString(R.string.app_name), info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.style.AppTheme, info.theme);
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.AppTheme, true);
    // If AppTheme does not set colorPrimary, getColor falls back to 0 and the comparison fails.
    TypedArray colors = theme.obtainStyledAttributes(new int[] {android.R.attr.colorPrimary});
    assertEquals(res.getColor(R.color.colorPrimary, null), colors.getColor(0, 0));
  }
}
