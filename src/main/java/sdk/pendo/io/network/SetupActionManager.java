/*
 * Turns a setup configuration with "initActions" and "otherActions" arrays into invoked
 * SetupAction objects, and sends the data they produce through BackendClient.sendSetupData. Before
 * invoking anything, handleSetupConfig shifts actions between the two arrays depending on which of
 * user data, account data, visitor ID and account ID Pendo already holds. Init actions answer on
 * the command bus under "initSetupAction"; once one command per init action has arrived and
 * dataReadySubject has turned true, their parameters go out together as one payload. Each other
 * action i answers under "otherSetupAction" + i and is sent on its own. initialize must run first,
 * since it creates the lists that handleSetupConfig fills.
 */
package sdk.pendo.io.network;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.pendo.io.Pendo;
import sdk.pendo.io.actions.PendoCommand;
import sdk.pendo.io.actions.PendoCommandsEventBus;
import sdk.pendo.io.logging.InsertLogger;
import sdk.pendo.io.rx.CallbackMaybeObserver;
import sdk.pendo.io.rx.CallbackObserver;

/**
 * Runs the setup actions from the setup configuration and tracks the setup state.
 */
public final class SetupActionManager {

    /**
     * Filled by handleSetupConfig in array order, so position i holds the i-th action of each
     * array; emptied by initialize and reset.
     */
    private ArrayList<SetupAction> initSetupActions;
    private ArrayList<SetupAction> otherSetupActions;

    /**
     * Starts false; handleSetupConfig sets it true only when there are no init actions, and reset
     * sets it back to false.
     */
    private BehaviorSubject<Boolean> initSubject = BehaviorSubject.createDefault(false);
    /**
     * Gates the batched init dispatch; as a BehaviorSubject it replays its latest value, so a true
     * set before processInitActions subscribes still counts.
     */
    private BehaviorSubject<Boolean> dataReadySubject = BehaviorSubject.createDefault(false);
    /**
     * Static like enabledSubject; both start false, change only through setReadySubject and
     * setEnabledSubject, and their getters expose them as plain Observable.
     */
    private static BehaviorSubject<Boolean> readySubject = BehaviorSubject.createDefault(false);
    private static BehaviorSubject<Boolean> enabledSubject = BehaviorSubject.createDefault(false);

    private static volatile SetupActionManager instance = null;

    private SetupActionManager() {

    }

    /**
     * Lazily creates the single shared instance; synchronized so concurrent first calls cannot
     * create two.
     */
    public static synchronized SetupActionManager getInstance() {

        if (instance == null) {
            instance = new SetupActionManager();
        }
        return instance;
    }

    public synchronized void initialize(JsonObject actions) {
        initSetupActions = new ArrayList<>();
        otherSetupActions = new ArrayList<>();
        handleSetupConfig(actions);
    }

    /**
     * Keeps each element whose serialized JSON does not contain the string anywhere, so a match on
     * any key or value drops it; null or empty input gives a new empty array, and every element
     * must be a JSON object.
     */
    private JsonArray excludeElementsContaining(JsonArray jsonArray, String stringToExclude){
        JsonArray result = new JsonArray();
        if(jsonArray!=null && jsonArray.size() > 0) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JsonObject element = jsonArray.get(i).getAsJsonObject();
                if (!element.toString().contains(stringToExclude)) {
                    result.add(element);
                }
            }
        }
        return result;
    }

    /**
     * buffer(n).firstElement() collects the first n commands addressed to "initSetupAction" into
     * one list; with 3 init actions it emits after the third matching command. n must be positive,
     * which handleSetupConfig ensures.
     */
    private Maybe awaitInitCommands(JsonArray initActions) {

        return PendoCommandsEventBus.getInstance()
                .getCommandEventBus()
                .filter(new Predicate<PendoCommand>() {
                    @Override
                    public boolean test(PendoCommand pendoCommand) throws Exception {
                        return pendoCommand != null
                                && pendoCommand.getDestinationId() != null
                                && pendoCommand.getDestinationId().equals("initSetupAction");
                    }
                })
                .buffer(initActions.size())
                .firstElement();
    }

    private Maybe awaitDataReady() {

        return getDataReadySubject().filter(new Predicate<Boolean>() {
            @Override
            public boolean test(Boolean isDataReady) throws Exception {
                return isDataReady;
            }
        }).firstElement();
    }

    /**
     * Merges each command's first parameter into one object; JSONObject.put replaces an existing
     * key, so if two commands carry the same parameter name the later one wins.
     */
    private JSONObject buildParameters(List<PendoCommand> initCommands) {

        JSONObject jsonWrapper = new JSONObject();

        for (PendoCommand pendoCommand : initCommands) {
            jsonWrapper = addParameter(pendoCommand, jsonWrapper);
        }

        return jsonWrapper;
    }

    /**
     * Uses only the command's first parameter; a null command or one without parameters returns
     * the wrapper unchanged. The three named parameters become nested objects and others keep
     * their raw value: userAttr "{\"a\":1}" gives {"userAttr":{"a":1}}, visitorId "v1" gives
     * {"visitorId":"v1"}. If parsing fails the error is logged and that parameter is left out.
     */
    private JSONObject addParameter(PendoCommand pendoCommand, JSONObject jsonWrapper) {

        if (jsonWrapper == null) {
            jsonWrapper = new JSONObject();
        }
        Object parameterJson = null;
        PendoCommandsEventBus.Parameter parameter;
        if (pendoCommand != null && pendoCommand.getParameters() != null && pendoCommand.getParameters().size() > 0) {
            parameter = (PendoCommandsEventBus.Parameter) pendoCommand.getParameters().get(0);
        } else {
            parameter = null;
        }
        if (parameter != null) {
            try {
                String parameterName = parameter.getParameterName();
                // Attribute and device info values arrive as serialized JSON.
                if (parameterName.equals("userAttr") || parameterName.equals("accountAttr")
                        || parameterName.equals("deviceInfo")) {
                    parameterJson = new JSONObject(parameter.getParameterValue());
                }
                jsonWrapper.put(parameter.getParameterName(),
                        parameterJson == null ? parameter.getParameterValue() : parameterJson);
            } catch (JSONException e) {
                InsertLogger.e(e, e.getMessage());
            }
        }
        return jsonWrapper;
    }

    /**
     * Each matching command is sent as its own payload with isInitCommands false, on the io
     * scheduler so the send runs off the emitting thread; index must equal the one given to the
     * SetupAction at the same position.
     */
    private void subscribeOtherSetupAction(final int index) {

        PendoCommandsEventBus.getInstance()
                .getCommandEventBus()
                .filter(new Predicate<PendoCommand>() {
                    @Override
                    public boolean test(PendoCommand pendoCommand) throws Exception {
                        return pendoCommand != null
                                && pendoCommand.getDestinationId() != null
                                && pendoCommand.getDestinationId().equals("otherSetupAction" + index);
                    }
                })
                .observeOn(Schedulers.io())
                .subscribe(CallbackObserver.create(new Consumer<PendoCommand>() {
                    @Override
                    public void accept(PendoCommand pendoCommand) throws Exception {
                        dispatchSetupData(addParameter(pendoCommand, new JSONObject()), false);
                    }
                }));
    }

    /**
     * Moves the first element of dstArray whose serialized JSON contains sourceString to the end
     * of srcArray; later matches stay. Called with otherActions as dstArray, so an otherActions
     * entry mentioning "userAttr" joins initActions and is sent in the batched init payload.
     */
    private void moveMatchingAction(JsonArray  srcArray, JsonArray dstArray,String sourceString){
        int index = -1;
        if(dstArray !=null && dstArray.size()>0) {
            for (int i = 0; i < dstArray.size(); i++) {
                JsonObject element = dstArray.get(i).getAsJsonObject();
                if (element.toString().contains(sourceString)) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                srcArray.add(dstArray.get(index));
                dstArray.remove(index);
            }
        }
    }

    /**
     * A null payload is ignored, and any exception from the send is logged rather than rethrown,
     * so the calling subscriber sees no error.
     */
    private void dispatchSetupData(JSONObject setupData, boolean isInitCommands) {
        if (setupData != null) {
            try {
                BackendClient.getInstance().sendSetupData(setupData, isInitCommands, false, false);
            } catch (Exception e) {
                InsertLogger.e(e, e.getMessage());
            }
        }
    }

    private void processInitActions(JsonArray initActions) {

        // Maybe.zip emits only when both the command list and the data-ready signal have arrived;
        // the Boolean is ignored, and if either completes empty nothing is sent.
        Maybe.zip(awaitInitCommands(initActions), awaitDataReady(),
                new BiFunction<List<PendoCommand>, Boolean, JSONObject>() {
                    @Override
                    public JSONObject apply(List<PendoCommand> initCommands, Boolean isDataReady) throws Exception {
                        return buildParameters(initCommands);
                    }
                })
                .observeOn(Schedulers.io())
                .subscribe(CallbackMaybeObserver.create(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject setupData) throws Exception {
                        dispatchSetupData(setupData, true);
                    }
                }));
    }

    private synchronized void handleSetupConfig(JsonObject setupActions) {

        // Both arrays are edited in place by the moves below, while each exclusion replaces
        // otherActions with a new array.
        JsonArray otherActions = (JsonArray) setupActions.get("otherActions");
        JsonArray initActions = (JsonArray) setupActions.get("initActions");

        // Actions for data Pendo already holds move into the init batch, while visitorId and
        // accountId actions are dropped entirely when that ID is absent.
        if(Pendo.getUserData()!=null) {
            moveMatchingAction(initActions, otherActions, "userAttr");
        }

        if(Pendo.getAccountData()!=null) {
            moveMatchingAction(initActions, otherActions, "accountAttr");
        }

        if(Pendo.getVisitorId()!=null) {
            moveMatchingAction(initActions, otherActions, "visitorId");
        }else{
            otherActions = excludeElementsContaining(otherActions, "visitorId");
        }


        if(Pendo.getAccountId()!=null) {
            moveMatchingAction(initActions, otherActions, "accountId");
        }else{
            otherActions = excludeElementsContaining(otherActions, "accountId");
        }

        if (initActions != null && initActions.getAsJsonArray() != null && initActions.getAsJsonArray().size() > 0) {
            // The batch subscription is made before any init action is invoked, so commands those
            // invocations produce can reach the buffer.
            processInitActions(initActions);
            for (int i = 0; i < initActions.size(); i++) {
                initSetupActions.add(new SetupAction((JsonObject) initActions.get(i), true));
                // get(i) relies on initialize having emptied the list, so the i-th added action
                // sits at index i.
                initSetupActions.get(i).invoke();
            }
        } else {
            // With no init actions there is no batch to wait for.
            initSubject.onNext(true);
        }

        if (otherActions != null && otherActions.getAsJsonArray() != null && otherActions.getAsJsonArray().size() > 0) {
            for (int i = 0; i < otherActions.size(); i++) {
                // Subscribing before constructing and invoking action i likewise lets its command
                // reach the "otherSetupAction" + i listener.
                subscribeOtherSetupAction(i);
                otherSetupActions.add(new SetupAction((JsonObject) otherActions.get(i), false, i));
                otherSetupActions.get(i).invoke();
            }
        }
    }

    public Observable<Boolean> getReadySubject() {
        return readySubject;
    }

    public void setReadySubject(boolean isReady) {
        readySubject.onNext(isReady);
    }

    public void setDataReadySubject(boolean isDataReady) {
        this.dataReadySubject.onNext(isDataReady);
    }

    public BehaviorSubject<Boolean> getInitSubject() {
        return initSubject;
    }

    public BehaviorSubject<Boolean> getDataReadySubject() {
        return dataReadySubject;
    }

    public void setEnabledSubject(boolean isEnabled) {
        enabledSubject.onNext(isEnabled);
    }

    public Observable<Boolean> getEnabledSubject() {
        return enabledSubject;
    }

    /**
     * Sets initSubject back to false and clears both lists; dataReadySubject, readySubject and
     * enabledSubject keep their current values.
     */
    public synchronized void reset() {
        initSubject.onNext(false);
        if (initSetupActions != null) {
            initSetupActions.clear();
        }

        if (otherSetupActions != null) {
            otherSetupActions.clear();
        }
    }
}
