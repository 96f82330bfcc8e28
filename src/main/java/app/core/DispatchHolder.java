/*
 * Acts as one multi-purpose holder: the kind chosen by the constructor decides what the two
 * untyped slots, primary and secondary, hold, and most methods cast those slots back to the types
 * they expect, so each method works only on a holder built for it. Several kinds support image
 * loading: a grouped linked map of pooled values (put, pollEntry, evict), a cache of
 * digest-derived disk keys, write-lock release, and encoder and decode callbacks. Other kinds act
 * as UI and service callbacks: account and login results, upload cleanup, list selections that
 * open viewer screens, action-mode forwarding, loader dumps, in-app review requests and copying
 * synced bookmarks into the local database. The constructor, onComplete, onIndexSelected and
 * toString branch on kind, while the other methods assume the slot layout without checking it.
 */
package app.core;

import playcore.PlayLogger;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewCompat;
import viewcompat.ViewCompatHelper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;

import app.ui.BookEntry;
import app.ui.BookItem;
import app.ui.BibleDatabase;
import app.ui.ChapterAdapter;
import app.ui.IndexSelectionListener;
import app.ui.NotesAdapter;
import app.ui.ResultAdapter;
import app.ui.SearchResultAdapter;

import app.bible.BibleRepository;
import com.google.android.gms.common.GoogleApiAvailability;

import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DataSnapshot;

import com.google.firebase.database.DatabaseError;

import sync.BookSyncManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.auth.FirebaseUser;
import session.SessionState;

import glide.WriteLockPool;

import prefs.PreferenceWriter;

import helpers.DrawableUtils;

import actionmode.ActionModeCallback;
import androidx.appcompat.view.ActionMode;

import androidx.appcompat.view.menu.MenuBuilder;

import delegate.DelegateImpl;
import delegate.DismissListener;

import playtasks.RemoteTask;
import playtasks.TaskRegistry;

import review.RequestBase;
import review.ResultReceiverImpl;
import review.ResultRequest;
import review.ReviewException;
import review.ReviewService;
import review.ReviewRequestTask;

import reviewerrors.ReviewErrorCodes;


import load.Encoder;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import bitmap.AnimatedResource;
import bitmap.ImageWriter;
import bitmap.RecyclableBufferedStream;

import decode.ImageDecodeListener;

import pool.LinkedEntry;
import pool.Poolable;

import com.bumptech.glide.util.ExceptionPassthroughInputStream;
import util.HexUtil;
import com.bumptech.glide.util.Preconditions;

import cache.Digest;
import cache.WriteLock;

import androidx.core.util.Pools.Pool;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.pool.FactoryPools;

import glide.DigestContainerFactory;
import glide.FetcherReadyCallback;
import glide.SourceGenerator;

import loader.LoaderInfo;
import loader.LoaderViewModel;

import content.Loader;

import observer.LoaderObserver;

import emoji.ChangeWatcher;
import emoji.EditableFactory;

import com.bumptech.glide.load.data.DataFetcher;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.dalvitra.shonabible.BookViewer;
import com.dalvitra.shonabible.CreateAccountActivity;
import com.dalvitra.shonabible.DiscipleshipViewer;
import com.dalvitra.shonabible.LoginActivity;
import com.dalvitra.shonabible.MainActivity;
import com.dalvitra.shonabible.SelectChapter;
import com.dalvitra.shonabible.TopicalBibleViewer;
import com.dalvitra.shonabible.data.BookMarksPojo;
import com.dalvitra.shonabible.data.HighLightsPojo;
import com.dalvitra.shonabible.data.NotesPojo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each interface method reads the two slots as the collaborators its callback needs. A holder
 * registered for a callback must therefore have been built with the matching slot types, or the
 * casts throw ClassCastException.
 */
public final class DispatchHolder implements DataFetcher.DataCallback, IndexSelectionListener, OnCompleteListener, ValueEventListener, ActionModeCallback, Encoder, ImageWriter {
   /**
    * Fixed at construction. The switch-based methods choose their branch from it, and an unmatched
    * value falls through to their default branch.
    */
   public final int kind;
   /**
    * Untyped slot whose meaning depends on kind. Some onIndexSelected branches overwrite it with
    * the item that was picked.
    */
   public Object primary;
   /**
    * Second untyped slot. For most kinds it holds the collaborator, such as an adapter, activity,
    * pool or map, that the callbacks cast and use.
    */
   public Object secondary;

   /**
    * Gives kinds 17, 19, 20 and 24 their own setup. Every other kind, kind 12 included, gets the
    * sentinel-plus-map layout that put, pollEntry, evict and the kind 12 toString rely on.
    */
   public DispatchHolder(int kind) {
      this.kind = kind;
      switch (kind) {
         case 17:
            // Kind 17 starts with an empty sparse array and the GoogleApiAvailability instance.
            GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
            this.primary = new SparseIntArray();
            this.secondary = availability;
            return;
         case 19:
            this.primary = new HashMap();
            // Kind 19 pairs the safe-key-to-lock map that release reads with the pool that release
            // hands freed locks back to.
            this.secondary = new WriteLockPool(22);
            return;
         case 20:
            // Kind 20 caches computed keys in an LruCache and draws message digests from a
            // thread-safe pool. getOrComputeKey uses the cache and sha256Hex uses the pool.
            this.primary = new LruCache(1000L);
            this.secondary = FactoryPools.threadSafe(10, new DigestContainerFactory(4));
            return;
         // Kind 24 leaves both slots null.
         case 24:
            return;
         default:
            // The head entry has a null key and acts as the list sentinel. put appends new entries
            // just before it, pollEntry moves entries to just after it, and evict walks backwards
            // from its prev.
            this.primary = new LinkedEntry(null);
            this.secondary = new HashMap();
      }
   }

   /**
    * The main-looper handler is passed to each result receiver created by launchDialogActivity.
    * The service in primary is read by requestInAppReview.
    */
   public DispatchHolder(ReviewService manager) {
      this.kind = 26;
      this.secondary = new Handler(Looper.getMainLooper());
      this.primary = manager;
   }

   /**
    * Stores the resources and the package that owns the given resource id. getStringByName then
    * resolves string names inside that package, and a null context fails fast in checkNotNull.
    */
   public DispatchHolder(Context context) {
      this.kind = 16;
      com.google.android.gms.common.internal.Preconditions.checkNotNull(context);
      Resources resources = context.getResources();
      this.primary = resources;
      this.secondary = resources.getResourcePackageName(2131886150);
   }

   public DispatchHolder(RequestManagerRetriever.RequestManagerFactory tracker) {
      this.kind = 13;
      this.primary = new HashMap();
      this.secondary = tracker;
   }

   /**
    * Attaches a change watcher to the field and installs the process-wide editable factory on it,
    * creating that factory on first use.
    */
   public DispatchHolder(EditText editText) {
      this.kind = 18;
      this.primary = editText;
      ChangeWatcher watcher = new ChangeWatcher(editText);
      this.secondary = watcher;
      editText.addTextChangedListener(watcher);
      // Double-checked creation. The outer null test skips the lock once the factory exists, and
      // the inner test stops two threads that both saw null from each building one.
      if(EditableFactory.instance == null) {
         Object lock = EditableFactory.lock;
         synchronized(lock) {
            if(EditableFactory.instance == null) {
               EditableFactory factory = new EditableFactory();
               try {
                  // Passing false for initialize loads the nested class without running its static
                  // initializer. If the lookup throws, the factory is still published.
                  EditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, EditableFactory.class.getClassLoader());
               } catch (Throwable ignored) {
                  // the watcher class is optional
               }
               EditableFactory.instance = factory;
            }
         }
      }
      // Every EditText set up through this constructor shares the same factory instance.
      editText.setEditableFactory(EditableFactory.instance);
   }

   /**
    * Kind 25 keeps the lifecycle owner for toString and a LoaderViewModel for dump. The key built
    * from the canonical class name makes the provider return the same view model each time for the
    * same store.
    */
   public DispatchHolder(LifecycleOwner owner, ViewModelStore store) {
      this.kind = 25;
      this.primary = owner;
      ViewModelProvider provider = new ViewModelProvider(store, LoaderViewModel.FACTORY);
      String canonicalName = LoaderViewModel.class.getCanonicalName();
      if(canonicalName != null) {
         this.secondary = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), LoaderViewModel.class);
      } else {
         // getCanonicalName returns null for local and anonymous classes, and no stable key could
         // be built for them.
         throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
      }
   }

   /**
    * Kind 15 collects "name=value" strings through addParam, and toString prints them after the
    * simple class name of the non-null value.
    */
   public DispatchHolder(Object value) {
      this.kind = 15;
      com.google.android.gms.common.internal.Preconditions.checkNotNull(value);
      this.secondary = value;
      this.primary = new ArrayList();
   }

   /**
    * Generic two-slot constructor that takes the secondary value first.
    */
   public DispatchHolder(Object second, Object first, int kind) {
      this.kind = kind;
      this.secondary = second;
      this.primary = first;
   }

   /**
    * Same as the other generic constructor but takes primary first. The boolean only makes the two
    * signatures differ.
    */
   public DispatchHolder(Object first, Object second, int kind, boolean unused) {
      this.kind = kind;
      this.primary = first;
      this.secondary = second;
   }

   /**
    * Kind 14 pairs a fixed label with the version string. A null or empty version is stored as
    * null, so "" becomes null while "1.0" is kept.
    */
   public DispatchHolder(String version) {
      this.kind = 14;
      this.primary = "LibraryVersion";
      String value;
      if(version != null && version.length() > 0) {
         value = version;
      } else {
         value = null;
      }

      this.secondary = value;
   }

   /**
    * Leaves primary null. The kinds that use this constructor either fill primary when a selection
    * arrives or read only secondary.
    */
   public DispatchHolder(Object holder, int kind) {
      this.kind = kind;
      this.secondary = holder;
   }

   /**
    * Decodes through ImageDecoder with a listener built from the target size and options. Any
    * result that is not an AnimatedImageDrawable, for example a plain bitmap drawable, becomes an
    * IOException so the caller sees a failed decode.
    */
   public static AnimatedResource decodeAnimatedImage(ImageDecoder.Source source, int width, int height, Options options) throws IOException {
      Drawable drawable = ImageDecoder.decodeDrawable(source, new ImageDecodeListener(width, height, options));
      if(drawable instanceof AnimatedImageDrawable) {
         return new AnimatedResource((AnimatedImageDrawable)drawable, 2);
      } else {
         StringBuilder message = new StringBuilder("Received unexpected drawable type for animated image, failing: ");
         message.append(drawable);
         throw new IOException(message.toString());
      }
   }

   /**
    * Requires the kind 15 layout, where primary is an ArrayList. For example addParam(3, "count")
    * appends "count=3", and toString later joins these entries in insertion order.
    */
   public void addParam(Object value, String name) {
      String param = name + "=" + value;
      ((ArrayList)this.primary).add(param);
   }

   @Override
   public void cleanup() {
   }

   /**
    * Unwraps the drawable resource's bitmap into a BitmapResource backed by the pool in primary,
    * then lets the bitmap encoder in secondary write it. The drawable must be a BitmapDrawable or
    * the cast fails.
    */
   @Override
   public boolean encode(Object data, File file, Options options) {
      Resource resource = (Resource)data;
      BitmapResource bitmapResource = new BitmapResource(((BitmapDrawable)resource.get()).getBitmap(), (BitmapPool)this.primary);
      return ((Encoder)this.secondary).encode(bitmapResource, file, options);
   }

   /**
    * Prints nothing when there are no loaders. Otherwise it prints one block per loader; state
    * flags, tasks and callbacks appear only when set, while ids, data and the started state are
    * always printed.
    */
   public void dump(String prefix, PrintWriter writer) {
      LoaderViewModel viewModel = (LoaderViewModel)this.secondary;
      if(viewModel.loaders.size > 0) {
         writer.print(prefix);
         writer.println("Loaders:");
         String innerPrefix = prefix + "    ";

         for(int i = 0; i < viewModel.loaders.size; ++i) {
            LoaderInfo info = (LoaderInfo)viewModel.loaders.values[i];
            writer.print(prefix);
            writer.print("  #");
            writer.print(viewModel.loaders.keys[i]);
            writer.print(": ");
            writer.println(info.toString());
            writer.print(innerPrefix);
            writer.print("mId=");
            writer.print(info.id);
            writer.print(" mArgs=");
            writer.println(info.args);
            writer.print(innerPrefix);
            writer.print("mLoader=");
            writer.println(info.loader);
            Loader loader = info.loader;
            String loaderPrefix = innerPrefix + "  ";
            writer.print(loaderPrefix);
            writer.print("mId=");
            writer.print(loader.id);
            writer.print(" mListener=");
            writer.println(loader.listener);
            if(loader.started || loader.contentChanged) {
               writer.print(loaderPrefix);
               writer.print("mStarted=");
               writer.print(loader.started);
               writer.print(" mContentChanged=");
               writer.print(loader.contentChanged);
               writer.print(" mProcessingChange=");
               writer.println(false);
            }

            if(loader.abandoned || loader.reset) {
               writer.print(loaderPrefix);
               writer.print("mAbandoned=");
               writer.print(loader.abandoned);
               writer.print(" mReset=");
               writer.println(loader.reset);
            }

            if(loader.task != null) {
               writer.print(loaderPrefix);
               writer.print("mTask=");
               writer.print(loader.task);
               writer.print(" waiting=");
               writer.println(false);
            }

            if(loader.cancellingTask != null) {
               writer.print(loaderPrefix);
               writer.print("mCancellingTask=");
               writer.print(loader.cancellingTask);
               writer.print(" waiting=");
               writer.println(false);
            }

            if(info.observer != null) {
               writer.print(innerPrefix);
               writer.print("mCallbacks=");
               writer.println(info.observer);
               LoaderObserver observer = info.observer;
               String observerPrefix = innerPrefix + "  ";
               writer.print(observerPrefix);
               writer.print("mDeliveredData=");
               writer.println(observer.deliveredData);
            }

            writer.print(innerPrefix);
            writer.print("mData=");
            Object data = info.mData;
            // The LiveData unset marker is reported as null, so a loader that never delivered
            // prints "mData=null".
            if(data == LiveData.NOT_SET) {
               data = null;
            }

            StringBuilder builder = new StringBuilder(64);
            String suffix;
            // Non-null data prints as the simple class name followed by the hex identity hash of
            // its class rather than of the object, e.g. "Cursor{1a2b3c}".
            if(data == null) {
               suffix = "null";
            } else {
               Class dataClass = data.getClass();
               builder.append(dataClass.getSimpleName());
               builder.append("{");
               builder.append(Integer.toHexString(System.identityHashCode(dataClass)));
               suffix = "}";
            }

            writer.println(builder.append(suffix).toString());
            writer.print(innerPrefix);
            writer.print("mStarted=");
            // A loader counts as started while its active observer count is above zero.
            writer.println(info.mActiveCount > 0);
         }
      }

   }

   @Override
   public int getEncodeStrategy(Options options) {
      // Encode strategy is decided entirely by the wrapped encoder.
      return ((Encoder)this.secondary).getEncodeStrategy(options);
   }

   /**
    * Checks the cache under its lock, computes a missing key outside the lock so hashing does not
    * block other lookups, then stores the result under the lock again. Two threads missing at once
    * both hash, and the later put wins.
    */
   public String getOrComputeKey(Key key) {
      String safeKey;
      synchronized((LruCache)this.primary) {
         safeKey = (String)((LruCache)this.primary).get(key);
      }

      if(safeKey == null) {
         safeKey = this.sha256Hex(key);
      }

      synchronized((LruCache)this.primary) {
         ((LruCache)this.primary).put(key, safeKey);
         return safeKey;
      }
   }

   /**
    * getIdentifier returns 0 when no string resource of that name exists in the stored package.
    * That case returns null instead of calling getString, which would throw NotFoundException.
    */
   public String getStringByName(String name) {
      String packageName = (String)this.secondary;
      Resources resources = (Resources)this.primary;
      int identifier = resources.getIdentifier(name, "string", packageName);
      if(identifier == 0) {
         return null;
      }

      return resources.getString(identifier);
   }

   /**
    * A no-op request returns an already completed task with a null result. Otherwise it starts the
    * wrapper activity with the confirmation intent, the caller's current system UI visibility
    * flags and a result receiver on the stored handler. The returned task belongs to the
    * completion source given to that receiver.
    */
   public Task launchDialogActivity(Activity activity, RequestBase request) {
      ResultRequest resultRequest = (ResultRequest)request;
      if(resultRequest.isNoOp) {
         return Tasks.forResult(null);
      } else {
         Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
         intent.putExtra("confirmation_intent", resultRequest.confirmationIntent);
         intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
         TaskCompletionSource source = new TaskCompletionSource();
         intent.putExtra("result_receiver", new ResultReceiverImpl((Handler)this.secondary, source));
         activity.startActivity(intent);
         return source.getTask();
      }
   }

   @Override
   public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
      return ((ActionModeCallback)this.primary).onActionItemClicked(mode, item);
   }

   /**
    * Branches on kind: 2 handles account creation, 4 to 6 handle uploads, and 7 handles login. Any
    * other kind removes a finished source from a task registry.
    */
   @Override
   public void onComplete(Task task) {
      switch(this.kind){
      // Reports account creation. On success it sets the session's account flags and finishes
      // the activity.
      case 2: {
         CreateAccountActivity activity = (CreateAccountActivity)this.secondary;
         activity.setEmailLoading(false);
         if(task.isSuccessful()) {
            DrawableUtils.showToast(activity, "Account successfully created ,Check email to verify");
            FirebaseAuth auth = (FirebaseAuth)this.primary;
            FirebaseUser user = auth.getCurrentUser();
            Objects.requireNonNull(user);
            // Sends the verification mail before signing out, because the mail goes to the current
            // user. After sign-out the next login runs through the kind 7 verified check.
            // requireNonNull throws if no user is signed in.
            user.sendEmailVerification();
            auth.signOut();
            SessionState.loginCompleted = false;
            SessionState.verificationEmailSent = true;
            activity.finish();
         } else {
            // On failure the account screen stays open and only the exception's message is shown.
            DrawableUtils.showToast(activity, task.getException().getLocalizedMessage());
         }
         return;
      }
      // Kinds 4, 5 and 6 delete the local bookmark, highlight or note row whose inserted time
      // matches the item, once its upload has succeeded.
      case 4:
         // On failure nothing is removed, so the pending row keyed by the inserted time stays in
         // the local database.
         if(task.isSuccessful()) (new BibleDatabase((Context)((BookSyncManager)this.secondary).context, 1)).removePendingAdd(((BookMarksPojo)this.primary).getInserted_time());
         return;
      case 5:
         if(task.isSuccessful()) (new BibleDatabase((Context)((BookSyncManager)this.secondary).context, 1)).removePendingAdd(((HighLightsPojo)this.primary).getInserted_time());
         return;
      case 6:
         if(task.isSuccessful()) (new BibleDatabase((Context)((BookSyncManager)this.secondary).context, 1)).removePendingAdd(((NotesPojo)this.primary).getInserted_time());
         return;
      // Kind 7 handles login. A verified email stores false under "default" in the
      // "loggedInWithGoogle" preferences, opens the main screen and closes this one. An unverified
      // email keeps the user on the login screen with a status line and a toast.
      case 7: {
         LoginActivity activity = (LoginActivity)this.secondary;
         activity.setEmailLoading(false);
         String message;
         if(task.isSuccessful()) {
            if(((FirebaseAuth)this.primary).getCurrentUser().isEmailVerified()) {
               SharedPreferences.Editor editor = activity.getSharedPreferences("loggedInWithGoogle", Context.MODE_PRIVATE).edit();
               editor.putBoolean("default", false);
               editor.apply();
               DrawableUtils.showToast(activity, "Login Successful");
               activity.startActivity(new Intent(activity, MainActivity.class));
               activity.finish();
               return;
            }

            activity.statusText.setVisibility(View.VISIBLE);
            activity.statusText.setText("Verification email has been sent check your email inbox");
            message = "Email not verified, Please verify your email.";
         } else {
            // A failed sign-in reports the exception's localized message through the same toast as
            // the unverified case.
            message = task.getException().getLocalizedMessage();
         }

         DrawableUtils.showToast(activity, message);
         return;
      }
      default: {
         // Default kind: once a task finishes, its completion source is dropped from the
         // registry's pending set while holding the registry lock, the same lock other users of
         // that set synchronize on.
         TaskRegistry registry = (TaskRegistry)this.primary;
         TaskCompletionSource source = (TaskCompletionSource)this.secondary;
         synchronized(registry.lock) {
            registry.pendingSources.remove(source);
            return;
         }
      }
      }
   }

   /**
    * Ignores results for a request that is no longer the generator's current one. Cacheable
    * non-null data is stored and the job rescheduled so it is written to the cache on a later
    * pass. Null or non-cacheable data goes straight to the callback with the original key.
    */
   @Override
   public void onDataReady(Object data) {
      SourceGenerator generator = (SourceGenerator)this.secondary;
      LoadData request = (LoadData)this.primary;
      LoadData current = generator.loadData;
      if(current != null && current == request) {
         DiskCacheStrategy strategy = generator.helper.diskCacheStrategy;
         if(data != null && strategy.isDataCacheable(request.fetcher.getDataSource())) {
            generator.dataToCache = data;
            generator.callback.reschedule();
         } else {
            FetcherReadyCallback callback = generator.callback;
            Key sourceKey = request.sourceKey;
            DataFetcher fetcher = request.fetcher;
            callback.onDataFetcherReady(sourceKey, data, fetcher, fetcher.getDataSource(), generator.originalKey);
         }
      }

   }

   /**
    * Forwards to the wrapped callback first. It then cancels any pending popup show, fades the
    * mode view to transparent after cancelling an older fade, clears the active mode, requests
    * fresh insets and updates the back callback.
    */
   @Override
   public void onDestroyActionMode(ActionMode mode) {
      ((ActionModeCallback)this.primary).onDestroyActionMode(mode);
      DelegateImpl delegate = (DelegateImpl)this.secondary;
      if(delegate.actionModePopup != null) {
         delegate.window.getDecorView().removeCallbacks(delegate.showActionModePopup);
      }

      if(delegate.actionModeView != null) {
         ViewPropertyAnimatorCompat fadeAnim = delegate.fadeAnim;
         if(fadeAnim != null) {
            fadeAnim.cancel();
         }

         ViewPropertyAnimatorCompat animator = ViewCompat.animate(delegate.actionModeView);
         animator.alpha(0.0F);
         delegate.fadeAnim = animator;
         animator.setListener(new DismissListener(this, 2));
      }

      delegate.actionMode = null;
      ViewGroup subDecor = delegate.subDecor;
      WeakHashMap animatorMap = ViewCompatHelper.animatorMap;
      ViewCompat.requestApplyInsets(subDecor);
      delegate.updateBackCallback();
   }

   /**
    * Each kind turns the tapped index into a screen launch for that item and keeps the item in
    * primary, except kind 8, which opens a dialog. The index must be within the adapter's list or
    * get throws.
    */
   @Override
   public void onIndexSelected(int index) {
      switch(this.kind){
         case 1: {
            ChapterAdapter adapter = (ChapterAdapter)this.secondary;
            this.primary = (BookEntry)adapter.books.get(index);
            Context context = adapter.context;
            Intent intent = new Intent(context, SelectChapter.class);
            intent.putExtra("bookName", ((BookEntry)this.primary).name);
            intent.putExtra("chapterCount", ((BookEntry)this.primary).chapterCount);
            intent.putExtra("bookNumber", ((BookEntry)this.primary).number);
            intent.putExtra("bookVersion", adapter.bookVersion);
            // The choice is also saved under "oldOrNew" in the "testament" preferences.
            SharedPreferences.Editor editor = adapter.context.getSharedPreferences("testament", Context.MODE_PRIVATE).edit();
            String testament = adapter.testament;
            if(testament.equals("all")) {
               String selected;
               // Book numbers up to 39 map to "old" and higher ones to "new", so "40" gives "new".
               // A non-numeric book number makes parseInt throw.
               if(Integer.parseInt(((BookEntry)this.primary).number) <= 39) {
                  selected = "old";
               } else {
                  selected = "new";
               }

               intent.putExtra("testament", selected);
               editor.putString("oldOrNew", selected);
            } else {
               editor.putString("oldOrNew", testament);
               intent.putExtra("testament", testament);
            }

            editor.apply();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            adapter.context.startActivity(intent);
            return;
         }
         // Kind 3 reads the whole discipleship.json asset, one byte at a time, into memory. It
         // then takes the index of the first entry whose fileName equals the tapped name. If
         // nothing matches or parsing fails, position stays 0.
         case 3: {
            ResultAdapter adapter = (ResultAdapter)this.secondary;
            this.primary = (String)adapter.items.get(index);
            Context context = adapter.context;
            int position = 0;
            InputStream stream;
            try {
               stream = context.getResources().getAssets().open("discipleship.json");
            } catch (IOException e) {
               e.printStackTrace();
               stream = null;
            }

            ByteArrayOutputStream output = new ByteArrayOutputStream();

            try {
               while(true) {
                  int read = stream.read();
                  if(read == -1) {
                     break;
                  }

                  output.write(read);
               }
               stream.close();
            } catch (Exception e) {
               e.printStackTrace();
            }

            try {
               JSONArray array = new JSONArray(output.toString());
               for(int i = 0; i < array.length(); ++i) {
                  // Each array element is turned back into a string and parsed again before
                  // fileName is read. A missing fileName throws JSONException, which ends the
                  // search with position unchanged.
                  String entry = String.valueOf(array.getJSONObject(i));
                  if((new JSONObject(entry)).getString("fileName").equals((String)this.primary)) {
                     position = i;
                     break;
                  }
               }
            } catch (JSONException e) {
               e.printStackTrace();
            }

            Context viewerContext = adapter.context;
            Intent intent = new Intent(viewerContext, DiscipleshipViewer.class);
            intent.putExtra("discipleshipName", (String)this.primary);
            intent.putExtra("discipleshipIndex", position);
            intent.putExtra("discipleshipListIndex", 295);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            adapter.context.startActivity(intent);
            return;
         }
         // Kind 8 keeps the row view in primary and passes it with the note and its index to the
         // options dialog.
         case 8: {
            NotesAdapter adapter = (NotesAdapter)this.secondary;
            NotesPojo note = (NotesPojo)adapter.notes.get(index);
            NotesAdapter.showOptionsDialog(adapter, (View)this.primary, note, index);
            return;
         }
         // Kind 9 opens the verse's chapter in the version saved under "version", defaulting to
         // "kjv". lastPosition is zero-based, so verse "5" gives 4.
         case 9: {
            SearchResultAdapter adapter = (SearchResultAdapter)this.secondary;
            this.primary = (BookItem)adapter.verses.get(index);
            adapter.context.getSharedPreferences("testament", Context.MODE_PRIVATE).edit();
            SharedPreferences versionPreferences = adapter.context.getSharedPreferences("bookVersion", Context.MODE_PRIVATE);
            Context context = adapter.context;
            Intent intent = new Intent(context, BookViewer.class);
            intent.putExtra("bookName", ((BookItem)this.primary).bookName);
            intent.putExtra("chapterNumber", ((BookItem)this.primary).chapter);
            intent.putExtra("bookVersion", versionPreferences.getString("version", "kjv"));
            intent.putExtra("bookNumber", ((BookItem)this.primary).bookNumber);
            intent.putExtra("lastPosition", Integer.parseInt(((BookItem)this.primary).verse) - 1);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            adapter.context.startActivity(intent);
            return;
         }
         // The default kind opens a topic. discipleshipListIndex is the last valid index, so 10
         // topics give 9. A short toast also shows the topic name.
         default: {
            ResultAdapter adapter = (ResultAdapter)this.secondary;
            this.primary = (String)adapter.items.get(index);
            Context context = adapter.context;
            Intent intent = new Intent(context, TopicalBibleViewer.class);
            intent.putExtra("topicName", (String)this.primary);
            intent.putExtra("discipleshipIndex", index);
            intent.putExtra("discipleshipListIndex", adapter.items.size() - 1);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            adapter.context.startActivity(intent);
            Toast.makeText(adapter.context, (String)this.primary, Toast.LENGTH_SHORT).show();
            return;
         }
      }

   }

   @Override
   public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
      // Requests new insets for the sub-decor before letting the wrapped callback prepare the
      // menu.
      ViewGroup subDecor = ((DelegateImpl)this.secondary).subDecor;
      WeakHashMap animatorMap = ViewCompatHelper.animatorMap;
      ViewCompat.requestApplyInsets(subDecor);
      return ((ActionModeCallback)this.primary).onPrepareActionMode(mode, menu);
   }

   /**
    * Under the stream's own monitor, caps the mark limit at the current buffer length.
    */
   @Override
   public void reset() {
      RecyclableBufferedStream stream = (RecyclableBufferedStream)this.primary;
      synchronized(stream) {
         stream.markLimit = stream.buffer.length;
      }
   }

   /**
    * Walks from the tail, which is the side put appends to and the side furthest from where
    * pollEntry moves entries. It returns the most recently added value of the first entry that has
    * one, and returns null when every entry is empty.
    */
   public Object evict() {
      LinkedEntry head = (LinkedEntry)this.primary;
      LinkedEntry last = head.prev;

      while(!last.equals(head)) {
         Object value = null;
         ArrayList values = last.values;
         int size;
         if(values != null) {
            size = values.size();
         } else {
            size = 0;
         }

         if(size > 0) {
            value = last.values.remove(size - 1);
         }

         if(value != null) {
            return value;
         }

         // drop the empty entry from the list and the key map
         LinkedEntry prev = last.prev;
         prev.next = last.next;
         last.next.prev = prev;
         HashMap keyToEntry = (HashMap)this.secondary;
         Object key = last.key;
         keyToEntry.remove(key);
         ((Poolable)key).offer();
         last = last.prev;
      }

      return null;
   }

   /**
    * Copies each bookmark child into the local bookmark table after marking its verse as
    * bookmarked in the repository. Each child gets its own writable database handle.
    */
   @Override
   public void onDataChange(DataSnapshot snapshot) {
      // wait until the repository is ready
      while(!BibleRepository.keepScreenOn) {
      }

      for(DataSnapshot child : snapshot.getChildren()) {
         if(snapshot.hasChildren()) {
            // older entries store their values under single-letter keys
            String verseNumbers = child.child("verse_numbers").getValue() == null ? PreferenceWriter.stringValue(child, "a") : PreferenceWriter.stringValue(child, "verse_numbers");
            String verse = child.child("verse").getValue() == null ? PreferenceWriter.stringValue(child, "b") : PreferenceWriter.stringValue(child, "verse");
            String book = child.child("book").getValue() == null ? PreferenceWriter.stringValue(child, "c") : PreferenceWriter.stringValue(child, "book");
            String chapter = child.child("chapter").getValue() == null ? PreferenceWriter.stringValue(child, "d") : PreferenceWriter.stringValue(child, "chapter");
            String verseNumber = child.child("verseNumber").getValue() == null ? PreferenceWriter.stringValue(child, "e") : PreferenceWriter.stringValue(child, "verseNumber");
            String bookName = child.child("bookName").getValue() == null ? PreferenceWriter.stringValue(child, "f") : PreferenceWriter.stringValue(child, "bookName");
            String bookVersion = child.child("book_version").getValue() == null ? PreferenceWriter.stringValue(child, "g") : PreferenceWriter.stringValue(child, "book_version");
            String insertedTime = child.child("inserted_time").getValue() == null ? PreferenceWriter.stringValue(child, "h") : PreferenceWriter.stringValue(child, "inserted_time");
            Boolean bookmarked = Boolean.TRUE;
            ((BibleRepository)this.primary).updateBookmarks(bookmarked, book, chapter, verseNumber);
            SQLiteDatabase database = ((BibleDatabase)this.secondary).getWritableDatabase();

            try {
               ContentValues values = new ContentValues();
               values.put("verse_numbers", verseNumbers);
               values.put("verse", verse);
               values.put("book", book);
               values.put("chapter", chapter);
               values.put("verseNumber", verseNumber);
               values.put("bookName", bookName);
               values.put("book_version", bookVersion);
               values.put("inserted_time", insertedTime);
               // Conflict algorithm 4 is SQLiteDatabase.CONFLICT_IGNORE, so a row that clashes
               // with a unique constraint is skipped and the stored one kept.
               database.insertWithOnConflict("bookmark", null, values, 4);
               database.close();
            } catch (Exception ignored) {
               // a failed insert skips this bookmark
            } finally {
               // Closes the handle when the insert threw before its own close call.
               if(database != null && database.isOpen()) {
                  database.close();
               }
            }
         }
      }

   }

   /**
    * A cancelled listen changes nothing locally.
    */
   @Override
   public void onCancelled(DatabaseError error) {
   }

   @Override
   public boolean onCreateActionMode(ActionMode mode, MenuBuilder menu) {
      return ((ActionModeCallback)this.primary).onCreateActionMode(mode, menu);
   }

   /**
    * Mirrors onDataReady. A failure from a stale request is ignored, while a current one is
    * reported with the generator's original key and the fetcher's data source.
    */
   @Override
   public void onLoadFailed(Exception exception) {
      SourceGenerator generator = (SourceGenerator)this.secondary;
      LoadData request = (LoadData)this.primary;
      LoadData current = generator.loadData;
      if(current != null && current == request) {
         FetcherReadyCallback callback = generator.callback;
         Key originalKey = generator.originalKey;
         DataFetcher fetcher = request.fetcher;
         callback.onDataFetcherFailed(originalKey, exception, fetcher, fetcher.getDataSource());
      }

   }

   /**
    * Lowers the lock's interest count under this holder's monitor. At zero the lock is removed
    * from the map and pooled; the underlying lock is unlocked after leaving the monitor. For
    * example, a count of 2 drops to 1 and the lock stays mapped, and the next release drops it to
    * 0 and pools it.
    */
   public void release(String safeKey) {
      WriteLock writeLock;
      synchronized(this) {
         Object lock = ((HashMap)this.primary).get(safeKey);
         // Releasing a key that has no mapped lock throws here, and a count already below 1 throws
         // just after.
         Preconditions.checkNotNull(lock, "Argument must not be null");
         writeLock = (WriteLock)lock;
         int interested = writeLock.interestedThreads;
         if(interested < 1) {
            throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey + ", interestedThreads: " + writeLock.interestedThreads);
         }

         writeLock.interestedThreads = interested - 1;
         if(writeLock.interestedThreads == 0) {
            WriteLock removed = (WriteLock)((HashMap)this.primary).remove(safeKey);
            // Confirms that the mapped object was the one just released before it goes back to the
            // pool.
            if(!removed.equals(writeLock)) {
               throw new IllegalStateException("Removed the wrong lock, expected to remove: " + writeLock + ", but actually removed: " + removed + ", safeKey: " + safeKey);
            }

            ((WriteLockPool)this.secondary).offer(removed);
         }
      }

      writeLock.lock.unlock();
   }

   /**
    * When the wrapped stream recorded an IOException during decoding, the decoded bitmap is
    * returned to the pool and the exception rethrown. Otherwise nothing is written.
    */
   @Override
   public void writeBitmap(Bitmap bitmap, BitmapPool pool) throws IOException {
      IOException exception = ((ExceptionPassthroughInputStream) this.secondary).getException();
      if(exception != null) {
         if(bitmap != null) {
            pool.put(bitmap);
         }

         throw exception;
      }
   }

   /**
    * Borrows a digest from the pool, feeds it the key and turns each result byte into two
    * characters, high nibble first: byte 0xAF gives hexDigits[10] then hexDigits[15]. The digest
    * goes back to the pool in finally even when hashing throws.
    */
   public String sha256Hex(Key key) {
      Digest digest = (Digest)((Pool)this.secondary).acquire();

      String hex;
      try {
         key.updateDiskCacheKey(digest.messageDigest);
         byte[] bytes = digest.messageDigest.digest();
         char[] buffer = HexUtil.hexBuffer;
         // The character buffer is shared static state, so the fill and the String copy happen
         // under its lock. The result is built from the whole buffer, so its length is the
         // buffer's length.
         synchronized(buffer) {
            for(int i = 0; i < bytes.length; ++i) {
               byte value = bytes[i];
               int position = i * 2;
               char[] digits = HexUtil.hexDigits;
               buffer[position] = digits[(value & 255) >>> 4];
               buffer[position + 1] = digits[value & 15];
            }

            hex = new String(buffer);
         }
      } finally {
         ((Pool)this.secondary).release(digest);
      }

      return hex;
   }

   /**
    * Finds or creates the entry for the key. When an entry already exists, the passed key is
    * offered back and the map keeps its original key. The entry moves to just after the sentinel,
    * then its most recently added value is popped, or null is returned if it has none.
    */
   public Object pollEntry(Poolable key) {
      HashMap keyToEntry = (HashMap)this.secondary;
      LinkedEntry entry = (LinkedEntry)keyToEntry.get(key);
      if(entry == null) {
         entry = new LinkedEntry(key);
         keyToEntry.put(key, entry);
      } else {
         key.offer();
      }

      // move the entry to the head of the list
      LinkedEntry prev = entry.prev;
      prev.next = entry.next;
      entry.next.prev = prev;
      entry.prev = (LinkedEntry)this.primary;
      entry.next = entry.prev.next;
      entry.next.prev = entry;
      entry.prev.next = entry;
      ArrayList values = entry.values;
      int size;
      if(values != null) {
         size = values.size();
      } else {
         size = 0;
      }

      Object value;
      if(size > 0) {
         value = entry.values.remove(size - 1);
      } else {
         value = null;
      }

      return value;
   }

   /**
    * A new key gets an entry spliced in just before the sentinel, at the tail where evict starts,
    * and is registered in the map. A known key is offered back. Values are appended, so pollEntry
    * and evict return them last in, first out.
    */
   public void put(Poolable key, Object value) {
      HashMap keyToEntry = (HashMap)this.secondary;
      LinkedEntry entry = (LinkedEntry)keyToEntry.get(key);
      if(entry == null) {
         entry = new LinkedEntry(key);
         entry.next = entry;
         entry.prev = entry;
         LinkedEntry head = (LinkedEntry)this.primary;
         entry.prev = head.prev;
         entry.next = head;
         head.prev = entry;
         entry.prev.next = entry;
         keyToEntry.put(key, entry);
      } else {
         key.offer();
      }

      if(entry.values == null) {
         entry.values = new ArrayList();
      }

      entry.values.add(value);
   }

   /**
    * Logs the request. Without a task registry it returns a task failed with a ReviewException
    * whose status code is -1. Otherwise it posts a remote task on the registry's handler and
    * returns the task of its completion source.
    */
   public Task requestInAppReview() {
      ReviewService manager = (ReviewService)this.primary;
      Object[] args = {manager.packageName};
      PlayLogger logger = ReviewService.logger;
      logger.info("requestInAppReview (%s)", args);
      TaskRegistry registry = manager.taskRegistry;
      Task task;
      if(registry == null) {
         Object[] noArgs = new Object[0];
         // Priority 6 is Log.ERROR, so the message is written only when error logging is enabled
         // for the tag.
         if(Log.isLoggable("PlayCore", 6)) {
            Log.e("PlayCore", PlayLogger.format(logger.tag, "Play Store app is either not installed or not the official version", noArgs));
         }

         Locale locale = Locale.getDefault();
         Integer errorCode = -1;
         HashMap messages = ReviewErrorCodes.messages;
         Integer lookupCode = -1;
         // Produces "Review Error(-1): " followed by the table's text for -1 and a parenthesised
         // reference ending in that code's name. If -1 is not in the table, the text part is
         // empty.
         String message = String.format(locale, "Review Error(%d): %s", errorCode,
               !messages.containsKey(lookupCode) ? ""
               : (String)messages.get(lookupCode)
               + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
               + (String)ReviewErrorCodes.names.get(lookupCode) + ")");
         Status status = new Status(-1, message, null);
         task = Tasks.forException(new ReviewException(status));
      } else {
         TaskCompletionSource source = new TaskCompletionSource();
         ReviewRequestTask requestTask = new ReviewRequestTask(manager, source, source);
         RemoteTask remoteTask = new RemoteTask(registry, source, source, requestTask);
         registry.getHandler().post(remoteTask);
         task = source.getTask();
      }

      return task;
   }

   @Override
   public String toString() {
      switch(this.kind){
      // Lists entries from the sentinel's next onward as {key:valueCount} and trims the last ", ".
      // For example "GroupedLinkedMap( {a:2}, {b:0} )"; with no entries the result is
      // "GroupedLinkedMap(  )".
      case 12: {
         StringBuilder builder = new StringBuilder("GroupedLinkedMap( ");
         LinkedEntry head = (LinkedEntry)this.primary;
         LinkedEntry entry = head.next;

         boolean hasEntries;
         for(hasEntries = false; !entry.equals(head); entry = entry.next) {
            builder.append('{');
            builder.append(entry.key);
            builder.append(':');
            ArrayList values = entry.values;
            builder.append(values != null ? values.size() : 0);
            builder.append("}, ");
            hasEntries = true;
         }

         if(hasEntries) {
            builder.delete(builder.length() - 2, builder.length());
         }

         return builder.append(" )").toString();
      }
      // Joins the collected params with ", " after the value's simple class name, e.g. "Foo{a=1,
      // b=2}", or "Foo{}" when none were added.
      case 15: {
         StringBuilder builder = new StringBuilder(100);
         builder.append(this.secondary.getClass().getSimpleName());
         builder.append('{');
         ArrayList params = (ArrayList)this.primary;
         int size = params.size();

         for(int i = 0; i < size; ++i) {
            builder.append((String)params.get(i));
            if(i < size - 1) {
               builder.append(", ");
            }
         }

         return builder.append('}').toString();
      }
      case 25: {
         // Shows this holder's identity hash and the owner's simple class name with the hex
         // identity hash of that class, e.g. "LoaderManager{1f2e in Owner{3c4d}}".
         StringBuilder builder = (new StringBuilder(128)).append("LoaderManager{").append(Integer.toHexString(System.identityHashCode(this))).append(" in ");
         Class ownerClass = ((LifecycleOwner)this.primary).getClass();
         return builder.append(ownerClass.getSimpleName()).append("{").append(Integer.toHexString(System.identityHashCode(ownerClass))).append("}}").toString();
      }
      default:
         return super.toString();
      }
   }
}
