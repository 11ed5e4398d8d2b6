/*
 * Packs many small roles into one class: a type code fixed at construction and a single value
 * object, which each interface method casts to whatever its role needs. The roles include handing
 * a completer to a CombinedFuture, counting down a latch or completing a task when a task settles,
 * grouping cursor rows into a map, building an event store and its database helper, pruning old
 * events and rescheduling transport contexts, merging states into a mutable state with
 * compare-and-set, forwarding to WebView boundary interfaces, and reading a camera stream
 * configuration map. A method called on a Worker whose value has a different type fails with a
 * ClassCastException.
 */
package app.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Parcel;
import android.util.Size;

import androidx.camera.camera2.compat.quirk.CloseCameraDeviceOnCameraGraphCloseQuirk;
import androidx.camera.camera2.compat.quirk.SmallDisplaySizeQuirk;
import androidx.lifecycle.s0_2;

import binder.BaseProxy;
import boundary.BoundaryReflection;
import calls.RemoteCall;
import camera.DeviceQuirks;
import camera.LazyCameraInfo;
import checks.Preconditions;
import clocks.WallClock;
import compat.StreamConfigurationCompat;
import concurrent.FutureResolver;
import concurrent.ResultCompleter;
import coordination.CameraCoordinator;
import core.Config;
import core.ConfigSource;
import errors.Branches;
import flow.MutableState;
import flow.StateFlows;
import flowinternal.NullMarker;
import inject.Provider;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import lang.Equality;
import lazy.LazyHolder;
import markers.Marker;
import model.RequestData;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import providers.InstanceProvider;
import service.Parcels;
import service.ResultCallback;
import service.ServiceClient;
import service.ServiceProxy;
import state.FinalState;
import state.IdleState;
import state.RankedState;
import state.ReplaceableState;
import state.State;
import store.CursorFunction;
import store.CursorReaders;
import store.DatabaseHelper;
import store.EventStore;
import store.MetadataEntry;
import store.StoreConfig;
import support.Logger;
import symbols.Symbol;
import sync.CriticalSection;
import tasks.CanceledListener;
import tasks.FailureListener;
import tasks.SuccessListener;
import tasks.TaskSource;
import threading.CameraThreadConfig;
import timing.UptimeClock;
import transport.TransportContext;
import webkit.ProviderFactory;
import work.WorkInitializer;

/**
 * Most methods ignore type and rely only on the runtime class of value; only onSuccess, get and
 * execute branch on type.
 */
public class Worker implements FutureResolver, RemoteCall, StreamConfigurationCompat, CriticalSection, CursorFunction, Provider, ProviderFactory, ConfigSource, SuccessListener, FailureListener, CanceledListener {
    public final int type;
    public Object value;

    
    public Worker(int type) {
        this.type = type;
        // Types 13 and 23 through 28 get specific values; every other code, including 0, falls to
        // the default quirk lookup.
        switch (type) {
            case 13: {
                value = DeviceQuirks.getQuirks().get(SmallDisplaySizeQuirk.class);
                break;
            }
            case 23:
                this.value = new AtomicInteger(0);
                break;
            case 24:
                this.value =  StateFlows.of(IdleState.INSTANCE);
                break;
            case 26:
                this.value = Marker.INSTANCE;
                break;
            case 28:
                // A count of one means a single countDown from any of the three task listeners
                // releases waiters.
                this.value = new CountDownLatch(1);
                break;
            default: {
                value = DeviceQuirks.getQuirks().get(CloseCameraDeviceOnCameraGraphCloseQuirk.class);
                break;
            }
        }
    }

    public Worker(Config value){
        this.type =25;
        // Throws NullPointerException for a null config before it is stored.
        value.getClass();
        this.value=value;
    }

    public Worker(int type, boolean flag) {
        // Leaves value null, so this form only fits roles that never read value.
        this.type = type;
    }

    public Worker(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public Config getConfig() {
        return (Config) this.value;
    }
    
    public Worker(LazyCameraInfo lazyCameraInfo, CameraThreadConfig cameraThreadConfig, CameraCoordinator cameraCoordinator) {
        this.type = 14;
        this.value = lazyCameraInfo;
        s0_2 observer = new s0_2(10, this);
        new LazyHolder(observer);
    }

    @Override
    public Object apply(Object obj) {
        // value must be a map from Long ids to sets; the cursor's rows are merged into it, and the
        // method returns null because the map is the result.
        HashMap hashMap = (HashMap) this.value;
        Cursor cursor = (Cursor) obj;
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            // The long is boxed to Long for the lookup, so map keys must be Long.
            Set set = (Set) hashMap.get(id);
            if (set == null) {
                set = new HashSet();
                hashMap.put(id, set);
            }
            // Rows (5, a, x) and (5, b, y) both go into the set under key 5, one MetadataEntry per
            // row.
            set.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    @Override
    public void onSuccess(Object obj) {
        switch(this.type){
            // Type 27 holds another Worker whose value is the TaskSource whose task gets
            // completed.
            case 27:
                ((TaskSource) ((Worker)this.value).value).task.complete();
                return;
            default:
                ((CountDownLatch) this.value).countDown();    
                return;
        }
    }

    @Override
    public void onFailure(Exception exc) {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public Object get() {
        switch(this.type){
            case 18: {
                // value is another Worker whose own get must produce the DatabaseHelper.
                DatabaseHelper helper = (DatabaseHelper) ((Worker) this.value).get();
                return new EventStore(new WallClock(25), new UptimeClock(), StoreConfig.DEFAULT, helper);
            }
            default: {
                // value supplies the Context for the helper built here.
                Context context = (Context) ((InstanceProvider) this.value).get();
                return new DatabaseHelper(4, context, "com.google.android.datatransport.events");
            }
        }
    }

    @Override
    public Object execute() {
        switch(this.type){
            case 15: {
                EventStore eventStore = (EventStore) this.value;
                // With clock time 10000 and maxEventAge 3000 the cutoff is 7000, so only rows with
                // timestamp_ms below 7000 are deleted.
                long cutoff = eventStore.clock.getTime() - eventStore.config.maxEventAge;
                SQLiteDatabase db = eventStore.getDatabase();
                db.beginTransaction();
                try {
                    int deleted = db.delete("events", "timestamp_ms < ?", new String[]{String.valueOf(cutoff)});
                    db.setTransactionSuccessful();
                    // The deleted row count is returned boxed; if delete throws,
                    // setTransactionSuccessful is skipped and endTransaction rolls the delete
                    // back.
                    return deleted;
                } finally {
                    db.endTransaction();
                }
            }

            default: {
                WorkInitializer initializer = (WorkInitializer) this.value;
                SQLiteDatabase db = initializer.store.getDatabase();
                db.beginTransaction();
                Iterable contexts;
                try {
                    // The join with events keeps only contexts that have at least one event, and
                    // distinct lists each such context once.
                    contexts = (List) EventStore.readCursor(db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), CursorReaders.CONTEXTS);
                    db.setTransactionSuccessful();
                } finally {
                    // The transaction is closed before any scheduling, so the database is not held
                    // while the scheduler runs.
                    db.endTransaction();
                }
                // Reschedule every transport context that still has stored events.
                for (TransportContext transportContext : (Iterable<TransportContext>) contexts) {
                    initializer.scheduler.schedule(transportContext, 1, false);
                }
                return null;
            }
        }
    }

    @Override
    public Object setFuture(ResultCompleter completer) {
        CombinedFuture future = (CombinedFuture) this.value;
        // A second call for the same CombinedFuture fails here instead of replacing the completer.
        Preconditions.checkState("The result can only set once!", future.result == null);
        future.result = completer;
        // The returned label contains this Worker's toString.
        return "ListFuture[" + this + "]";
    }

    // Retries the compare-and-set until the merged state is stored.
    public void updateState(State newState) {
        // Throws NullPointerException for a null newState before any read of the flow.
        newState.getClass();
        MutableState stateFlow = (MutableState) this.value;
        Object current;
        Object next;
        do {
            current = stateFlow.getValue();
            State currentState = (State) current;
            next = currentState;
            // The current state is replaced outright when it is a ReplaceableState or equals
            // IdleState.INSTANCE.
            if (next instanceof ReplaceableState ? false : !Equality.areEqual(next, IdleState.INSTANCE)) {
                if (!(next instanceof RankedState)) {
                    // A FinalState keeps next equal to current, so the compare-and-set stores the
                    // same state and newState is dropped.
                    if (!(next instanceof FinalState)) {
                        Branches.noMatch();
                        return;
                    }
                } else if (newState.rank > currentState.rank) {
                    next = newState;
                }
            } else {
                next = newState;
            }
            // Null is mapped to the flow's null marker on both sides, so the compare-and-set sees
            // the same representation the flow stores.
            Symbol nullSymbol = NullMarker.NULL;
            if (current == null) {
                current = nullSymbol;
            }
            if (next == null) {
                next = nullSymbol;
            }
        } while (!stateFlow.compareAndSet(current, next));
    }
    public State getState() {
        return (State) ((MutableState) this.value).getValue();
    }
    public void setPaymentRequestEnabled(boolean enabled) {
        ((WebSettingsBoundaryInterface) this.value).setPaymentRequestEnabled(enabled);
    }
    public void setWebauthnSupport(int support) {
        ((WebSettingsBoundaryInterface) this.value).setWebauthnSupport(support);
    }
    @Override 
     public void accept(Object obj, Object obj2) {
        TaskSource taskSource = (TaskSource) obj2;
        // The callback wraps the TaskSource so that the remote reply can settle its task.
        com.google.android.gms.common.internal.a_2 client = (ServiceClient) obj;
        RequestData requestData = (RequestData) this.value;
        BaseProxy proxy = (ServiceProxy) client.q();
        ResultCallback callback = new ResultCallback(0, taskSource);
        Parcel parcel = proxy.obtainData();
        // Parcel fields are read back in the order they are written, so the order of these writes
        // matters.
        Parcels.writeParcelable(parcel, requestData);
        parcel.writeStrongBinder(callback);
        parcel.writeString(null);
        proxy.transact(parcel, 63);
    } 

    @Override
    public StaticsBoundaryInterface getStatics() {
        // The factory's raw object is wrapped into the typed boundary interface before it is
        // returned.
        return (StaticsBoundaryInterface) BoundaryReflection.cast(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.value).getStatics());
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface) BoundaryReflection.cast(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.value).getWebkitToCompatConverter());
    }

    @Override
    public String[] getSupportedFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) this.value).getSupportedFeatures();
    }

    public Integer[] getOutputFormats() { 
        int[] outputFormats;
        StreamConfigurationMap streamConfigurationMap;
        try {
            streamConfigurationMap = (StreamConfigurationMap) this.value;
            // A null map yields null output formats instead of an exception.
            outputFormats = streamConfigurationMap != null ? streamConfigurationMap.getOutputFormats() : null;
        } catch (NullPointerException e) {
            // NullPointerException and IllegalArgumentException thrown by the map are logged and
            // turned into a null result, just like a null map.
            Logger.log("StreamConfigurationMapCompatBaseImpl", "Failed to get output formats from StreamConfigurationMap", e);
            outputFormats = null;
        } catch (IllegalArgumentException e) {
            Logger.log("StreamConfigurationMapCompatBaseImpl", "Failed to get output formats from StreamConfigurationMap", e);
            outputFormats = null;
        }
        if (outputFormats == null) {
            return null;
        }
        // Each int is boxed in place, so a three-element array becomes a three-element Integer
        // array in the same order.
        Integer[] boxed = new Integer[outputFormats.length];
        for (int i = 0; i < outputFormats.length; i++) {
            boxed[i] = Integer.valueOf(outputFormats[i]);
        }
        return boxed;
     }

    public long getOutputMinFrameDuration(int format, Size size) {   
            // A null size throws NullPointerException even when the map is null.
            size.getClass();
            StreamConfigurationMap streamConfigurationMap = (StreamConfigurationMap) this.value;
            if (streamConfigurationMap != null) {
                return streamConfigurationMap.getOutputMinFrameDuration(format, size); 
            }
            // Zero is returned when there is no map, so callers cannot tell a missing map from a
            // reported duration of zero.
            return 0;
     }

    public Size[] getOutputSizes(int format) {   
        StreamConfigurationMap streamConfigurationMap = (StreamConfigurationMap) this.value;
            if (streamConfigurationMap != null) {
                return streamConfigurationMap.getOutputSizes(format); 
            }
            // Null here means no map at all, not merely a format with no sizes.
            return null;
}

    
}
