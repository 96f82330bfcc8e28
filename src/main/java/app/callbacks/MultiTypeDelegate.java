/*
 * Sends callbacks from several libraries to whatever object is stored in the shared target field.
 * The libraries are Firebase database sync, Glide loading, RecyclerView list updates, appcompat
 * menus and action bars, window insets, native ads and Google sign-in results. Each instance
 * method casts target to the one type that callback needs, so an instance serves one role, and
 * calling a method meant for another role fails with ClassCastException. The int kind is fixed at
 * construction; it decides the starting target in the one-argument constructor and the branch
 * taken in the two menu callbacks (kind 26 versus all others). Two static helpers create and then
 * check a Room schema of work tables, and they do not touch instance state.
 */
package app.callbacks;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.JsonWriter;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.core.graphics.Insets;
import androidx.core.os.CancellationSignal;
import androidx.core.util.Preconditions;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.sqlite.db.SupportSQLiteDatabase;

import appcompat.ActionMenuPresenter;
import appcompat.SubMenuBuilder;

import callbacks.CreateAccountSignInListener;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.util.pool.FactoryPools;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.ads.internal.InternalAdLoader;
import com.google.android.gms.ads.internal.util.JsonWriterCallback;
import com.google.android.gms.ads.internal.util.NetworkErrorLog;
import com.google.android.gms.internal.ads.zzgeu;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.database.connection.ConnectionUtils;
import com.google.firebase.database.connection.PersistentConnectionImpl;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.SyncPoint;
import com.google.firebase.database.core.SyncTree;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.database.core.utilities.ImmutableTree;
import com.google.firebase.database.core.utilities.Utilities;
import com.google.firebase.database.core.view.Change;
import com.google.firebase.database.core.view.QuerySpec;
import com.google.firebase.database.core.view.filter.ChildChangeAccumulator;
import com.google.firebase.database.core.view.filter.NodeFilter;
import com.google.firebase.database.snapshot.ChildKey;
import com.google.firebase.database.snapshot.Index;
import com.google.firebase.database.snapshot.IndexedNode;
import com.google.firebase.database.snapshot.NamedNode;
import com.google.firebase.database.snapshot.Node;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.dalvitra.shonabible.About;
import com.dalvitra.shonabible.BibleNames;
import com.dalvitra.shonabible.BookMarkList;
import com.dalvitra.shonabible.CreateAccountActivity;
import com.dalvitra.shonabible.DiscipleshipList;
import com.dalvitra.shonabible.Highlights;
import com.dalvitra.shonabible.LoginActivity;
import com.dalvitra.shonabible.MainActivity;
import com.dalvitra.shonabible.NotesList;
import com.dalvitra.shonabible.R;
import com.dalvitra.shonabible.Settings;
import com.dalvitra.shonabible.ShortTopicalBible;
import com.dalvitra.shonabible.UserProfile;
import com.dalvitra.shonabible.VerseHistory;
import com.dalvitra.shonabible.VerseOfTheDay;

import delegate.DelegateImpl;

import emoji.EmojiTextViewHelperInternal19;

import fragment.FragmentInternalHolder;
import fragment.SpecialEffectsController;

import glide.DataUrlLoader;
import glide.DataUrlStreamDecoder;
import glide.EngineJob;
import glide.EngineJobFactory;
import glide.EngineJobListener;
import glide.ModelLoaderFactory;
import glide.ResourceListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import material.NavigationMenuPresenter;
import material.NavigationView;
import material.ScrimInsetsFrameLayout;

import recyclerview.Adapter;
import recyclerview.ListUpdateCallback;

import room.RoomOpenHelper;
import room.TableInfo;

import viewcompat.ShowSoftInputRunnable;

/**
 * Shared callback implementation; several methods behave differently depending on {@code kind}.
 */
public class MultiTypeDelegate implements TokenProvider.TokenChangeListener, TokenProvider.GetTokenCompletionListener, ImmutableTree.TreeVisitor, JsonWriterCallback, NodeFilter, zzgeu, OnApplyWindowInsetsListener, MenuBuilder.Callback, CancellationSignal.OnCancelListener, FactoryPools.Factory, NativeAd.OnNativeAdLoadedListener, ActivityResultCallback, ListUpdateCallback, ModelLoaderFactory, Encoder, ActionBarDrawerToggle.Delegate, MenuPresenter.Callback {
  /**
   * Written once by each constructor. Within this class only the one-argument constructor,
   * onCloseMenu and onOpenSubMenu read it. The TextView constructor fixes it at 22.
   */
  public final int kind;
  /**
   * The single object every instance method casts and acts on, so its runtime type must match the
   * callback in use. The (int, boolean) constructor leaves it null. After that, any method that
   * dereferences it throws NullPointerException, except focusView, which returns early on null.
   */
  public Object target;

  /**
   * Kind alone picks the starting target. Example: new MultiTypeDelegate(23) holds one
   * DataUrlStreamDecoder that build wraps on each call. Kind 26 built here would get a Handler,
   * but the menu callbacks for kind 26 cast target to DelegateImpl, so that role has to use the
   * (Object, int) constructor.
   */
  public MultiTypeDelegate(int kind) {
    this.kind = kind;
    switch (kind) {
      // Kind 6 holds a ConcurrentHashMap, kind 23 holds a DataUrlStreamDecoder, and every other
      // kind gets a Handler on the main thread.
      case 6:
        target = new ConcurrentHashMap();
        new AtomicInteger(0);
        break;
      case 23:
        target = new DataUrlStreamDecoder(7);
        break;
      default:
        target = new Handler(Looper.getMainLooper());
        break;
    }
  }

  /**
   * The boolean only selects this overload and is not stored. target stays null until a caller
   * assigns the public field, which must happen before any callback that casts it runs.
   */
  public MultiTypeDelegate(int kind, boolean lenient) {
    this.kind = kind;
  }

  /**
   * The caller supplies target directly and must match it to the callback that will be used. For
   * example, pass a TaskCompletionSource for E and w, an Index for the node filter methods, or an
   * Activity for the action bar delegate methods.
   */
  public MultiTypeDelegate(Object obj, int kind) {
    this.kind = kind;
    this.target = obj;
  }

  /**
   * Preconditions throws NullPointerException with the given message before the helper is built,
   * so a null view never leaves a half-initialised instance.
   */
  public MultiTypeDelegate(TextView textView) {
    this.kind = 22;
    Preconditions.checkNotNull(textView, "textView cannot be null");
    this.target = new EmojiTextViewHelperInternal19(textView);
  }

  /**
   * Creates seven work tables, their indexes and the room_master_table row. Dependency is declared
   * before the WorkSpec table it references; SQLite accepts this because foreign keys are resolved
   * when rows are written, not when tables are created. Every CREATE uses IF NOT EXISTS, so
   * running this on an existing schema leaves existing tables and their rows as they are.
   */
  public static void createTables(SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
    db.execSQL("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
    db.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // INSERT OR REPLACE keeps exactly one row with id 42, overwriting any earlier hash. The stored
    // hash has to stay in step with the table definitions above and with validateSchema whenever
    // either changes.
    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
  }

  /**
   * Checks tables in the same order createTables makes them. For each one it builds the expected
   * TableInfo by hand, reads the actual one with TableInfo.read and compares them with equals. The
   * first mismatch returns an invalid result whose message prints both descriptions, and later
   * tables are not checked.
   */
  public static RoomOpenHelper.ValidationResult validateSchema(SupportSQLiteDatabase db) {
    HashMap dependencyColumns = new HashMap(2);
    // Compared with the CREATE statement, the first number matches the column's place in the
    // primary key (1 and 2 here, 0 outside the key) and the boolean matches NOT NULL. Both must
    // agree with the SQL in createTables, or this table fails validation.
    dependencyColumns.put("work_spec_id", new TableInfo.Column(1, "work_spec_id", "TEXT", null, true, 1));
    dependencyColumns.put("prerequisite_id", new TableInfo.Column(2, "prerequisite_id", "TEXT", null, true, 1));
    HashSet dependencyForeignKeys = new HashSet(2);
    dependencyForeignKeys.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
    dependencyForeignKeys.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")));
    HashSet dependencyIndices = new HashSet(2);
    dependencyIndices.add(new TableInfo.Index("index_Dependency_work_spec_id", false, Arrays.asList("work_spec_id")));
    dependencyIndices.add(new TableInfo.Index("index_Dependency_prerequisite_id", false, Arrays.asList("prerequisite_id")));
    TableInfo dependencyExpected = new TableInfo("Dependency", dependencyColumns, dependencyForeignKeys, dependencyIndices);
    TableInfo dependencyFound = TableInfo.read(db, "Dependency");
    if (!dependencyExpected.equals(dependencyFound)) {
      return new RoomOpenHelper.ValidationResult("Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + dependencyExpected + "\n Found:\n" + dependencyFound, false);
    }
    // The capacity 25 equals WorkSpec's 25 columns. Only id is in the key, and
    // input_merger_class_name, required_network_type and content_uri_triggers are the three
    // nullable ones, exactly as in the CREATE statement.
    HashMap workSpecColumns = new HashMap(25);
    workSpecColumns.put("id", new TableInfo.Column(1, "id", "TEXT", null, true, 1));
    workSpecColumns.put("state", new TableInfo.Column(0, "state", "INTEGER", null, true, 1));
    workSpecColumns.put("worker_class_name", new TableInfo.Column(0, "worker_class_name", "TEXT", null, true, 1));
    workSpecColumns.put("input_merger_class_name", new TableInfo.Column(0, "input_merger_class_name", "TEXT", null, false, 1));
    workSpecColumns.put("input", new TableInfo.Column(0, "input", "BLOB", null, true, 1));
    workSpecColumns.put("output", new TableInfo.Column(0, "output", "BLOB", null, true, 1));
    workSpecColumns.put("initial_delay", new TableInfo.Column(0, "initial_delay", "INTEGER", null, true, 1));
    workSpecColumns.put("interval_duration", new TableInfo.Column(0, "interval_duration", "INTEGER", null, true, 1));
    workSpecColumns.put("flex_duration", new TableInfo.Column(0, "flex_duration", "INTEGER", null, true, 1));
    workSpecColumns.put("run_attempt_count", new TableInfo.Column(0, "run_attempt_count", "INTEGER", null, true, 1));
    workSpecColumns.put("backoff_policy", new TableInfo.Column(0, "backoff_policy", "INTEGER", null, true, 1));
    workSpecColumns.put("backoff_delay_duration", new TableInfo.Column(0, "backoff_delay_duration", "INTEGER", null, true, 1));
    workSpecColumns.put("period_start_time", new TableInfo.Column(0, "period_start_time", "INTEGER", null, true, 1));
    workSpecColumns.put("minimum_retention_duration", new TableInfo.Column(0, "minimum_retention_duration", "INTEGER", null, true, 1));
    workSpecColumns.put("schedule_requested_at", new TableInfo.Column(0, "schedule_requested_at", "INTEGER", null, true, 1));
    workSpecColumns.put("run_in_foreground", new TableInfo.Column(0, "run_in_foreground", "INTEGER", null, true, 1));
    workSpecColumns.put("out_of_quota_policy", new TableInfo.Column(0, "out_of_quota_policy", "INTEGER", null, true, 1));
    workSpecColumns.put("required_network_type", new TableInfo.Column(0, "required_network_type", "INTEGER", null, false, 1));
    workSpecColumns.put("requires_charging", new TableInfo.Column(0, "requires_charging", "INTEGER", null, true, 1));
    workSpecColumns.put("requires_device_idle", new TableInfo.Column(0, "requires_device_idle", "INTEGER", null, true, 1));
    workSpecColumns.put("requires_battery_not_low", new TableInfo.Column(0, "requires_battery_not_low", "INTEGER", null, true, 1));
    workSpecColumns.put("requires_storage_not_low", new TableInfo.Column(0, "requires_storage_not_low", "INTEGER", null, true, 1));
    workSpecColumns.put("trigger_content_update_delay", new TableInfo.Column(0, "trigger_content_update_delay", "INTEGER", null, true, 1));
    workSpecColumns.put("trigger_max_content_delay", new TableInfo.Column(0, "trigger_max_content_delay", "INTEGER", null, true, 1));
    workSpecColumns.put("content_uri_triggers", new TableInfo.Column(0, "content_uri_triggers", "BLOB", null, false, 1));
    // WorkSpec references no other table, so its expected foreign-key set is empty. Every other
    // table except Preference points its work_spec_id at WorkSpec.id with CASCADE on update and
    // delete.
    HashSet workSpecForeignKeys = new HashSet(0);
    HashSet workSpecIndices = new HashSet(2);
    workSpecIndices.add(new TableInfo.Index("index_WorkSpec_schedule_requested_at", false, Arrays.asList("schedule_requested_at")));
    workSpecIndices.add(new TableInfo.Index("index_WorkSpec_period_start_time", false, Arrays.asList("period_start_time")));
    TableInfo workSpecExpected = new TableInfo("WorkSpec", workSpecColumns, workSpecForeignKeys, workSpecIndices);
    TableInfo workSpecFound = TableInfo.read(db, "WorkSpec");
    if (!workSpecExpected.equals(workSpecFound)) {
      return new RoomOpenHelper.ValidationResult("WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n" + workSpecExpected + "\n Found:\n" + workSpecFound, false);
    }
    HashMap workTagColumns = new HashMap(2);
    workTagColumns.put("tag", new TableInfo.Column(1, "tag", "TEXT", null, true, 1));
    workTagColumns.put("work_spec_id", new TableInfo.Column(2, "work_spec_id", "TEXT", null, true, 1));
    HashSet workTagForeignKeys = new HashSet(1);
    workTagForeignKeys.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
    HashSet workTagIndices = new HashSet(1);
    workTagIndices.add(new TableInfo.Index("index_WorkTag_work_spec_id", false, Arrays.asList("work_spec_id")));
    TableInfo workTagExpected = new TableInfo("WorkTag", workTagColumns, workTagForeignKeys, workTagIndices);
    TableInfo workTagFound = TableInfo.read(db, "WorkTag");
    if (!workTagExpected.equals(workTagFound)) {
      return new RoomOpenHelper.ValidationResult("WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n" + workTagExpected + "\n Found:\n" + workTagFound, false);
    }
    HashMap systemIdColumns = new HashMap(2);
    systemIdColumns.put("work_spec_id", new TableInfo.Column(1, "work_spec_id", "TEXT", null, true, 1));
    systemIdColumns.put("system_id", new TableInfo.Column(0, "system_id", "INTEGER", null, true, 1));
    HashSet systemIdForeignKeys = new HashSet(1);
    systemIdForeignKeys.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
    // createTables declares no index for SystemIdInfo or WorkProgress, so both expected index sets
    // are empty.
    HashSet systemIdIndices = new HashSet(0);
    TableInfo systemIdExpected = new TableInfo("SystemIdInfo", systemIdColumns, systemIdForeignKeys, systemIdIndices);
    TableInfo systemIdFound = TableInfo.read(db, "SystemIdInfo");
    if (!systemIdExpected.equals(systemIdFound)) {
      return new RoomOpenHelper.ValidationResult("SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n" + systemIdExpected + "\n Found:\n" + systemIdFound, false);
    }
    HashMap workNameColumns = new HashMap(2);
    workNameColumns.put("name", new TableInfo.Column(1, "name", "TEXT", null, true, 1));
    workNameColumns.put("work_spec_id", new TableInfo.Column(2, "work_spec_id", "TEXT", null, true, 1));
    HashSet workNameForeignKeys = new HashSet(1);
    workNameForeignKeys.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
    HashSet workNameIndices = new HashSet(1);
    workNameIndices.add(new TableInfo.Index("index_WorkName_work_spec_id", false, Arrays.asList("work_spec_id")));
    TableInfo workNameExpected = new TableInfo("WorkName", workNameColumns, workNameForeignKeys, workNameIndices);
    TableInfo workNameFound = TableInfo.read(db, "WorkName");
    if (!workNameExpected.equals(workNameFound)) {
      return new RoomOpenHelper.ValidationResult("WorkName(androidx.work.impl.model.WorkName).\n Expected:\n" + workNameExpected + "\n Found:\n" + workNameFound, false);
    }
    HashMap workProgressColumns = new HashMap(2);
    workProgressColumns.put("work_spec_id", new TableInfo.Column(1, "work_spec_id", "TEXT", null, true, 1));
    workProgressColumns.put("progress", new TableInfo.Column(0, "progress", "BLOB", null, true, 1));
    HashSet workProgressForeignKeys = new HashSet(1);
    workProgressForeignKeys.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
    HashSet workProgressIndices = new HashSet(0);
    TableInfo workProgressExpected = new TableInfo("WorkProgress", workProgressColumns, workProgressForeignKeys, workProgressIndices);
    TableInfo workProgressFound = TableInfo.read(db, "WorkProgress");
    if (!workProgressExpected.equals(workProgressFound)) {
      return new RoomOpenHelper.ValidationResult("WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n" + workProgressExpected + "\n Found:\n" + workProgressFound, false);
    }
    // Preference has no foreign keys or indexes; long_value is the nullable column, matching its
    // CREATE statement.
    HashMap preferenceColumns = new HashMap(2);
    preferenceColumns.put("key", new TableInfo.Column(1, "key", "TEXT", null, true, 1));
    preferenceColumns.put("long_value", new TableInfo.Column(0, "long_value", "INTEGER", null, false, 1));
    HashSet preferenceForeignKeys = new HashSet(0);
    HashSet preferenceIndices = new HashSet(0);
    TableInfo preferenceExpected = new TableInfo("Preference", preferenceColumns, preferenceForeignKeys, preferenceIndices);
    TableInfo preferenceFound = TableInfo.read(db, "Preference");
    if (!preferenceExpected.equals(preferenceFound)) {
      return new RoomOpenHelper.ValidationResult("Preference(androidx.work.impl.model.Preference).\n Expected:\n" + preferenceExpected + "\n Found:\n" + preferenceFound, false);
    }
    // Reached only after all seven tables matched; a null message marks success.
    return new RoomOpenHelper.ValidationResult(null, true);
  }

  /**
   * Passes start and count unchanged to method d of the adapter's field a. For example, a range of
   * 3 items at position 5 arrives there as (5, 3). B, i and j do the same through e, f and c.
   */
  @Override
  public void A(int start, int count) {
    ((Adapter) this.target).a.d(start, count);
  }

  @Override
  public void B(int start, int count) {
    ((Adapter) this.target).a.e(start, count);
  }

  /** Copies the stream into the file through a pooled buffer. */
  @Override
  public boolean encode(Object data, File file, Options options) {
    // data must be an InputStream and target an ArrayPool. The input stream is read to its end but
    // never closed here, so the caller keeps ownership of it.
    InputStream inputStream = (InputStream) data;
    ArrayPool arrayPool = (ArrayPool) this.target;
    // Borrows a buffer sized for 65536 bytes from the pool. The finally block returns it to the
    // pool on both the success and the IOException path.
    byte[] buffer = arrayPool.get(65536, byte[].class);
    OutputStream outputStream = null;
    boolean success = false;
    try {
      outputStream = new FileOutputStream(file);
      // Copies until read returns -1; each chunk writes only the read count of bytes, so a short
      // final read does not write stale buffer contents.
      while (true) {
        int read = inputStream.read(buffer);
        if (read == -1) {
          break;
        }
        outputStream.write(buffer, 0, read);
      }
      // Closing inside try means a failure while closing counts as an IOException and leaves
      // success false. The second close in finally only matters when an exception skipped this
      // one.
      outputStream.close();
      success = true;
    } catch (IOException e) {
      // Level 3 is Log.DEBUG, so the message appears only when that tag is loggable at debug.
      // Otherwise the failure shows only as the false return.
      if (Log.isLoggable("StreamEncoder", 3)) {
        Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
      }
    } finally {
      if (outputStream != null) {
        try {
          outputStream.close();
        } catch (IOException ignored) {
        }
      }
      arrayPool.put(buffer);
    }
    return success;
  }

  @Override
  public IndexedNode updatePriority(IndexedNode indexedNode, Node node) {
    // An empty child map is returned as is, keeping index and indexed. Otherwise
    // indexedNode.node.updatePriority(node) is rebuilt into a new IndexedNode.
    return indexedNode.node.isEmpty() ? indexedNode : new IndexedNode(indexedNode.node.updatePriority(node), indexedNode.index, indexedNode.indexed);
  }

  /**
   * Fails the target TaskCompletionSource with a plain Exception whose message is str, while w
   * completes it with str as the result. A TaskCompletionSource settles once, so calling either
   * method after the other, or twice, throws IllegalStateException.
   */
  @Override
  public void E(String str) {
    Exception exception = new Exception(str);
    ((TaskCompletionSource) this.target).setException(exception);
  }

  @Override
  public void w(String str) {
    ((TaskCompletionSource) this.target).setResult(str);
  }

  /**
   * target must be a FragmentInternalHolder; the call goes to M on its field d, and nothing else
   * happens here.
   */
  public void refreshList() {
    ((FragmentInternalHolder) this.target).d.M();
  }

  /**
   * Picks the view that should receive the soft keyboard. That is the target itself when it is in
   * edit mode or is a text editor, otherwise whatever already has focus in its hierarchy,
   * otherwise the window's content view.
   */
  public void focusView() {
    View currentFocus;
    View view = (View) this.target;
    if (view == null) {
      return;
    }
    if (view.isInEditMode() || view.onCheckIsTextEditor()) {
      view.requestFocus();
      currentFocus = view;
    } else {
      currentFocus = view.getRootView().findFocus();
    }
    if (currentFocus == null) {
      currentFocus = view.getRootView().findViewById(android.R.id.content);
    }
    // Nothing is posted unless the chosen view's window has focus, so a call made while another
    // window is in front does nothing.
    if (currentFocus == null || !currentFocus.hasWindowFocus()) {
      return;
    }
    // Posting defers the keyboard request to the view's message queue instead of running it inside
    // this call.
    currentFocus.post(new ShowSoftInputRunnable(currentFocus, 2));
  }

  /**
   * Kind 26 forwards to the AppCompatDelegateImpl. Every other kind expects target to be an
   * ActionMenuPresenter.
   */
  @Override
  public void onCloseMenu(MenuBuilder menu, boolean closing) {
    switch (this.kind) {
      case 26:
        ((DelegateImpl) this.target).checkCloseActionMenu(menu);
        return;
      default:
        // A sub-menu also has its parent's root menu closed before the callback is told.
        if (menu instanceof SubMenuBuilder) {
          ((SubMenuBuilder) menu).mParentMenu.getRootMenu().close(false);
        }
        // mCallback may be null when nothing is registered; then the close is not passed on.
        MenuPresenter.Callback callback = ((ActionMenuPresenter) this.target).mCallback;
        if (callback != null) {
          callback.onCloseMenu(menu, closing);
        }
        return;
    }
  }

  /**
   * target must be a Repo. The new token is stored in connection.r before any branch, so both
   * paths below see it. If connection.a() is false, storing is all that happens. Otherwise a
   * non-null token leads to i(false), and a null token sends an unappcheck message with an empty
   * map.
   */
  @Override
  public void onTokenChange(String token) {
    Repo owner = (Repo) this.target;
    owner.i.l(null, "App check token changed, triggering app check token refresh");
    PersistentConnectionImpl connection = owner.connection;
    Object[] args = new Object[0];
    connection.x.l(null, "App check token refreshed.", args);
    connection.r = token;
    if (connection.a()) {
      if (token != null) {
        connection.i(false);
        return;
      }
      // These asserts restate the branch just taken: a() returned true and the token stored above
      // is null.
      ConnectionUtils.hardAssert(connection.a(), "Must be connected to send unauth.");
      ConnectionUtils.hardAssert(connection.r == null, "App check token must not be set.");
      connection.m("unappcheck", false, Collections.emptyMap(), null);
    }
  }

  @Override
  public void setActionBarUpIndicator(Drawable drawable, int contentDescription) {
    // getActionBar returns null when the activity has no framework action bar; then neither the
    // indicator nor the description changes.
    ActionBar actionBar = ((Activity) this.target).getActionBar();
    if (actionBar != null) {
      actionBar.setHomeAsUpIndicator(drawable);
      actionBar.setHomeActionContentDescription(contentDescription);
    }
  }

  @Override
  public boolean onOpenSubMenu(MenuBuilder menu) {
    switch (this.kind) {
      case 26: {
        // Kind 26 reports the menu to the window callback with the id 108. It returns true even
        // when the window has no callback, so the open is treated as handled either way.
        Window.Callback callback = ((DelegateImpl) this.target).window.getCallback();
        if (callback != null) {
          callback.onMenuOpened(108, menu);
        }
        return true;
      }
      default: {
        ActionMenuPresenter presenter = (ActionMenuPresenter) this.target;
        boolean handled = false;
        // The root menu mMenu never reaches the callback and yields false. Any other menu must be a
        // SubMenuBuilder, or the cast throws.
        if (menu != presenter.mMenu) {
          // The sub-menu's item id is recorded before the callback runs, whether or not a callback
          // is registered.
          presenter.mOpenSubMenuId = ((SubMenuBuilder) menu).mItem.mId;
          MenuPresenter.Callback callback = presenter.mCallback;
          if (callback != null) {
            handled = callback.onOpenSubMenu(menu);
          }
        }
        return handled;
      }
    }
  }

  /**
   * Returns false, so the selection is not consumed. Any listener is cast to
   * MainActivity.
   */
  @Override
  public boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
    OnNavigationItemSelectedListener listener = ((NavigationView) this.target).listener;
    if (listener != null) {
      MainActivity mainActivity = (MainActivity) listener;
    }
    return false;
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
    // target must be a ScrimInsetsFrameLayout that is also a NavigationView, because the same
    // object is cast to NavigationView below. The Rect is created on the first call and reused
    // afterwards.
    ScrimInsetsFrameLayout layout = (ScrimInsetsFrameLayout) this.target;
    if (layout.insets == null) {
      layout.insets = new Rect();
    }
    layout.insets.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
    NavigationMenuPresenter presenter = ((NavigationView) layout).presenter;
    int topInset = insets.getSystemWindowInsetTop();
    // Menu top padding is only recomputed when the top inset changes. It is 0 when the header
    // already has children or the view is not behind the status bar.
    if (presenter.paddingTopDefault != topInset) {
      presenter.paddingTopDefault = topInset;
      // Example: with a 24 px top inset, an empty header and isBehindStatusBar true, the menu gets
      // 24 px top padding. Once the header has a child, the same inset gives 0.
      int top = (presenter.headerLayout.getChildCount() > 0 || !presenter.isBehindStatusBar) ? 0 : presenter.paddingTopDefault;
      View menuView = presenter.menuView;
      menuView.setPadding(0, top, 0, menuView.getPaddingBottom());
    }
    View menuView = presenter.menuView;
    // Bottom padding follows the bottom inset on every call, unlike the top padding, which changes
    // only when the top inset does.
    menuView.setPadding(0, menuView.getPaddingTop(), 0, insets.getSystemWindowInsetBottom());
    // The header receives the full insets so it can apply them to itself.
    ViewCompat.dispatchApplyWindowInsets(presenter.headerLayout, insets);
    // Skips drawing when the insets are all zero or there is no insetForeground to draw.
    layout.setWillNotDraw(insets.getSystemWindowInsets().equals(Insets.NONE) || layout.insetForeground == null);
    layout.postInvalidateOnAnimation();
    // Returns the insets with the system window part consumed, not the insets that came in.
    return insets.consumeSystemWindowInsets();
  }

  @Override
  public void g(JsonWriter jsonWriter) throws IOException {
    Object staticValue = NetworkErrorLog.b;
    // Writes a params object that holds error_description only when target, a String, is non-null.
    // A null target yields an empty object, written as "params":{}.
    jsonWriter.name("params").beginObject();
    String description = (String) this.target;
    if (description != null) {
      jsonWriter.name("error_description").value(description);
    }
    jsonWriter.endObject();
  }

  @Override
  public void onActivityResult(Object obj) {
    ActivityResult result = (ActivityResult) obj;
    ((CreateAccountActivity) this.target).setGoogleLoading(false);
    // -1 is Activity.RESULT_OK; any other result code stops after the loading state is cleared.
    if (result.getResultCode() == -1) {
      Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
      try {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // getResult with ApiException.class rethrows a failed sign-in as ApiException. The catch
        // below handles it, and no sign-in with Firebase is attempted.
        GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) task.getResult(ApiException.class);
        // The ID token becomes a Google credential with a null access token. Completion is handled
        // by a CreateAccountSignInListener that holds this delegate.
        auth.signInWithCredential(GoogleAuthProvider.getCredential(googleSignInAccount.getIdToken(), null)).addOnCompleteListener(new CreateAccountSignInListener(this, 20));
      } catch (ApiException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void i(int start, int count) {
    ((Adapter) this.target).a.f(start, count);
  }

  @Override
  public void j(int start, int count) {
    ((Adapter) this.target).a.c(start, count);
  }

  /**
   * Replaces the whole node and returns newIndexedNode unchanged in every case. When an
   * accumulator is given, it records per-child changes: code 1 for old children where
   * newNode.i(key) is false, 2 for new children where oldNode.i(key) is false, and 4 for children
   * on both sides that are not equal. Equal children produce no event.
   */
  @Override
  public IndexedNode updateFullNode(IndexedNode oldIndexedNode, IndexedNode newIndexedNode, ChildChangeAccumulator accumulator) {
    // The check uses ==, so the new node must carry the very Index object this filter holds, not
    // merely an equal one.
    Utilities.hardAssert("Can't use IndexedNode that doesn't have filter's index", newIndexedNode.index == ((Index) this.target));
    // Without an accumulator no comparison is made, and the new node is returned straight away.
    if (accumulator == null) {
      return newIndexedNode;
    }
    Node newNode = newIndexedNode.node;
    Node oldNode = oldIndexedNode.node;
    Iterator oldEntries = oldNode.iterator();
    while (oldEntries.hasNext()) {
      NamedNode entry = (NamedNode) oldEntries.next();
      if (!newNode.i(entry.a)) {
        IndexedNode removedNode = IndexedNode.from(entry.node);
        accumulator.trackChildChange(new Change(1, removedNode, entry.a, null));
      }
    }
    // When newNode.f() is true, the second pass is skipped, so only code 1 events can come from
    // such a node.
    if (!newNode.f()) {
      Iterator newEntries = newNode.iterator();
      while (newEntries.hasNext()) {
        NamedNode entry = (NamedNode) newEntries.next();
        ChildKey key = entry.a;
        Node child = entry.node;
        if (oldNode.i(key)) {
          Node oldChild = oldNode.getImmediateChild(key);
          if (!oldChild.equals(child)) {
            IndexedNode changedNode = IndexedNode.from(child);
            IndexedNode previousNode = IndexedNode.from(oldChild);
            accumulator.trackChildChange(new Change(4, changedNode, key, previousNode));
          }
        } else {
          IndexedNode addedNode = IndexedNode.from(child);
          accumulator.trackChildChange(new Change(2, addedNode, key, null));
        }
      }
    }
    return newIndexedNode;
  }

  @Override
  public MultiTypeDelegate l() {
    return this;
  }

  /**
   * Called for each entry of a tree: obj is the SyncPoint at path, and obj2 is returned unchanged.
   * At the root, or when operation.f() is false, every view from operation.e() is handled;
   * otherwise only the view from operation.d(). For each chosen spec, the SyncTree gets j(spec)
   * first, then its listen provider gets f with the spec mapped by SyncTree.h.
   */
  @Override
  public Object onNodeValue(Path path, Object obj, Object obj2) {
    SyncPoint operation = (SyncPoint) obj;
    Void result = (Void) obj2;
    SyncTree registry = (SyncTree) this.target;
    if (path.isEmpty() || !operation.f()) {
      Iterator it = operation.e().iterator();
      while (it.hasNext()) {
        com.google.firebase.database.core.view.View query = (com.google.firebase.database.core.view.View) it.next();
        QuerySpec spec = query.query;
        SyncTree.ListenProvider handler = registry.listenProvider;
        QuerySpec mapped = SyncTree.h(spec);
        registry.j(spec);
        handler.f(mapped);
      }
    } else {
      QuerySpec spec = operation.d().query;
      SyncTree.ListenProvider handler = registry.listenProvider;
      QuerySpec mapped = SyncTree.h(spec);
      registry.j(spec);
      handler.f(mapped);
    }
    return result;
  }

  @Override
  public boolean isNavigationVisible() {
    ActionBar actionBar = ((Activity) this.target).getActionBar();
    // Bit 4 is ActionBar.DISPLAY_HOME_AS_UP; a missing action bar counts as not visible.
    return actionBar != null && (actionBar.getDisplayOptions() & 4) != 0;
  }

  @Override
  public void onCancel() {
    ((SpecialEffectsController.Operation) this.target).cancel();
  }

  @Override
  public void onNativeAdLoaded(NativeAd nativeAd) {
    TemplateView templateView = (TemplateView) this.target;
    // The view is made visible before the ad is bound, so a template kept hidden while loading
    // appears once an ad arrives.
    templateView.setVisibility(View.VISIBLE);
    templateView.setNativeAd(nativeAd);
  }

  /**
   * Each call builds a new EngineJob from the current factory fields.
   */
  @Override
  public Object create() {
    Object sharedValue = EngineJob.DEFAULT_FACTORY;
    EngineJobFactory factory = (EngineJobFactory) this.target;
    GlideExecutor executor = factory.diskCacheExecutor;
    EngineJobListener listener = factory.engineJobListener;
    ResourceListener callback = factory.resourceListener;
    return new EngineJob(executor, factory.sourceExecutor, factory.sourceUnlimitedExecutor, factory.animationExecutor, listener, callback, factory.pool);
  }

  @Override
  public boolean q() {
    return false;
  }

  /**
   * This is the same Index that updateChild and updateFullNode compare against by identity.
   */
  @Override
  public Index getIndex() {
    return (Index) this.target;
  }

  @Override
  public Drawable getThemeUpIndicator() {
    // Reads homeAsUpIndicator through the actionBarStyle of the themed context. The drawable is
    // taken before recycle, because the TypedArray must not be used afterwards.
    TypedArray obtainStyledAttributes = getActionBarThemedContext().obtainStyledAttributes(null, new int[]{android.R.attr.homeAsUpIndicator}, android.R.attr.actionBarStyle, 0);
    Drawable drawable = obtainStyledAttributes.getDrawable(0);
    obtainStyledAttributes.recycle();
    return drawable;
  }

  @Override
  public void setActionBarDescription(int contentDescription) {
    ActionBar actionBar = ((Activity) this.target).getActionBar();
    if (actionBar != null) {
      actionBar.setHomeActionContentDescription(contentDescription);
    }
  }

  /**
   * Updates one child and reports at most one event, using the same codes as updateFullNode.
   */
  @Override
  public IndexedNode updateChild(IndexedNode indexedNode, ChildKey key, Node newChild, Path path, NodeFilter.CompleteChildSource source, ChildChangeAccumulator accumulator) {
    // Identity comparison, as in updateFullNode: the node must use this filter's own Index object.
    Utilities.hardAssert("The index must match the filter", indexedNode.index == ((Index) this.target));
    Node node = indexedNode.node;
    Node oldChild = node.getImmediateChild(key);
    // Children that are equal after g(path) and agree on emptiness count as no change. The
    // original indexedNode comes back and no event is recorded.
    if (oldChild.g(path).equals(newChild.g(path)) && oldChild.isEmpty() == newChild.isEmpty()) {
      return indexedNode;
    }
    if (accumulator != null) {
      if (newChild.isEmpty()) {
        // A removal is reported only when node.i(key) is true. Otherwise node.f() must hold, or
        // hardAssert fails.
        if (!node.i(key)) {
          Utilities.hardAssert("A child remove without an old child only makes sense on a leaf node", node.f());
        } else {
          IndexedNode removedNode = IndexedNode.from(oldChild);
          accumulator.trackChildChange(new Change(1, removedNode, key, null));
        }
      } else if (oldChild.isEmpty()) {
        IndexedNode addedNode = IndexedNode.from(newChild);
        accumulator.trackChildChange(new Change(2, addedNode, key, null));
      } else {
        IndexedNode changedNode = IndexedNode.from(newChild);
        IndexedNode previousNode = IndexedNode.from(oldChild);
        accumulator.trackChildChange(new Change(4, changedNode, key, previousNode));
      }
    }
    // When node.f() is true and the new child is empty, the node is returned unchanged; every
    // other case builds a new node through j(key, newChild).
    return (node.f() && newChild.isEmpty()) ? indexedNode : indexedNode.j(key, newChild);
  }

  @Override
  public void onMenuModeChange(MenuBuilder menu) {
  }

  @Override
  public Context getActionBarThemedContext() {
    Activity activity = (Activity) this.target;
    ActionBar actionBar = activity.getActionBar();
    // Falls back to the activity itself when there is no action bar, so a non-null Context comes
    // back whenever target is an Activity.
    return actionBar != null ? actionBar.getThemedContext() : activity;
  }

  /**
   * factory is ignored. Each call wraps the same DataUrlStreamDecoder held in target.
   */
  @Override
  public ModelLoader build(MultiModelLoaderFactory factory) {
    return new DataUrlLoader((DataUrlStreamDecoder) this.target, 1);
  }

  @Override
  public ListenableFuture zza() {
    InternalAdLoader loader = (InternalAdLoader) this.target;
    // Calls e on the loader with its own field b, the string "BANNER", nulls in the three other
    // slots and a new empty Bundle, and returns the future from zzb.
    return loader.e(loader.b, null, "BANNER", null, null, new Bundle()).zzb();
  }
}
