/*
 * Base RecyclerView adapter whose item list lives in a differ, picked at construction as the sync
 * or async variant. submit, addAll and remove all hand a new list to that differ, and DiffUtil's
 * item checks are routed back to the overridable areItemsTheSame, areContentsTheSame and
 * getChangePayload. Bind, recycle and window attach/detach callbacks keep bindHolders and
 * attachedHolders current, and registered AdapterStateListeners hear each of those events. When
 * the adapter is built with a Lifecycle, its pause, resume and destroy events are fanned out to
 * attached holders and listeners. setGuideIndex scrolls to an item and flashes it through the
 * GUIDE payload, and positions shift by one when hasHeader returns true.
 */
package com.cyvolio.common.adapter;

import android.util.SparseLongArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.common.adapter.differ.IListDiffer;
import com.cyvolio.common.adapter.differ.XLAsyncListDiffer;
import com.cyvolio.common.adapter.differ.XLSyncListDiffer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

public abstract class BaseRecyclerViewAdapter<Model, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> implements LifecycleEventObserver {
    /**
     * Payload marker compared by identity with ==, so only this exact object starts the guide
     * animation in a payload bind.
     */
    private static final Object GUIDE=new Object();
    /**
     * getModelByViewHolder treats view types below this value as non-model rows. The default
     * getItemViewTypeByModel returns 0, so without an override, listeners get a null model on
     * attach, detach, pause and resume.
     */
    protected static final int VIEW_TYPE_USER_FIRST=1;
    protected List<AdapterStateListener<Model, VH>> adapterStateListeners = new ArrayList<>();
    protected OnItemClickListener<Model, VH> onItemClickListener;
    protected OnItemLongClickListener<Model, VH> onItemLongClickListener;
    protected OnItemViewClickListener<Model, VH> onItemViewClickListener;
    /**
     * Set during field initialization, so createDiffer and isSyncCalculateDiff run before any
     * subclass field initializer or constructor body; overrides must not rely on subclass state.
     */
    private final IListDiffer<Model> differ = createDiffer();
    /**
     * Holders currently on screen, kept by onViewAttachedToWindow and onViewDetachedFromWindow;
     * these are the targets of onPause, onResume and onDestroy.
     */
    private final List<VH> attachedHolders = new ArrayList<>();
    /**
     * Holders that are bound and not yet recycled; notifyBindHolders rebinds exactly these.
     */
    protected Set<VH> bindHolders = new HashSet<VH>();
    private RecyclerView recyclerView = null;
    /**
     * Maps an adapter position to the time setGuideIndex targeted it. get returns 0 for an absent
     * key, and the binds treat that as no guide.
     */
    private final SparseLongArray guidePositionArray=new SparseLongArray();
    /**
     * The list most recently handed to the differ, which may still be diffing.
     */
    private List<Model> latestList;

    /**
     * Registering as an observer lets onStateChanged drive onPause, onResume and onDestroy.
     */
    public BaseRecyclerViewAdapter(Lifecycle lifecycle) {
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
    }

    protected IListDiffer<Model> createDiffer() {
        return isSyncCalculateDiff() ? new XLSyncListDiffer<>(this, createDiffItemCallback()) : new XLAsyncListDiffer<>(this, createDiffItemCallback());
    }

    public BaseRecyclerViewAdapter() {
        this(null);
    }

    /**
     * The default identity test compares only view types. With the default getItemViewTypeByModel,
     * every old and new pair therefore counts as the same item, and changes are judged by
     * areContentsTheSame alone.
     */
    protected boolean areItemsTheSame(Model oldItem, Model newItem) {
        final int oldItemViewType = getItemViewTypeByModel(oldItem);
        final int newItemViewType = getItemViewTypeByModel(newItem);
        return oldItemViewType == newItemViewType;
    }

    protected boolean areContentsTheSame(Model oldItem, Model newItem) {
        return oldItem.equals(newItem);
    }

    /**
     * Bridges DiffUtil to the adapter's overridable methods, so subclasses tune diffing by
     * overriding those methods rather than by supplying a callback.
     */
    private DiffUtil.ItemCallback<Model> createDiffItemCallback() {
        return new DiffUtil.ItemCallback<Model>() {
            @Override
            public boolean areItemsTheSame(Model oldItem, Model newItem) {
                return BaseRecyclerViewAdapter.this.areItemsTheSame(oldItem, newItem);
            }

            @Override
            public boolean areContentsTheSame(Model oldItem, Model newItem) {
                return BaseRecyclerViewAdapter.this.areContentsTheSame(oldItem, newItem);
            }

            @Override
            public Object getChangePayload(Model oldItem, Model newItem) {
                return BaseRecyclerViewAdapter.this.getChangePayload(oldItem, newItem);
            }
        };
    }

    /**
     * Null makes DiffUtil report a plain change, which leads to a full bind instead of a payload
     * bind.
     */
    protected Object getChangePayload(Model oldItem, Model newItem) {
        return null;
    }


    @Override
    public int getItemCount() {
        // Example: five models with a header and no footer give a count of 6.
        return getList().size() + (hasHeader() ? 1 : 0) + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Turns the adapter position into a list index by dropping the header slot.
        position = hasHeader() ? position - 1 : position;
        return getItemViewTypeByModel(getList().get(position));
    }

    public List<VH> getAttachedHolders() {
        return attachedHolders;
    }

    public Set<VH> getBindHolders() {
        return bindHolders;
    }

    @NonNull
    public List<Model> getList() {
        return differ.getCurrentList();
    }

    public void replaceAll(final List<Model> data) {submit(data);}

    public void submit(final List<Model> data) {submit(data,null);}

    /**
     * latestList records the requested list at once, even while an async diff is still running, so
     * the next addAll or remove builds on it. A null list is recorded as empty, but the differ
     * still receives the null as given.
     */
    public void submit(final List<Model> data, final Runnable runnable) {
        latestList = data != null ? data : new ArrayList<>();
        differ.submitList(data, runnable);
    }

    /**
     *  删除
     */
    public void remove(final List<Model> data) {
        remove(data,null);
    }
    public void remove(final List<Model> data, Runnable runnable) {
        if (getList() == null || data == null) {
            return;
        }
        // Building from latestList instead of getList keeps back-to-back edits. If [A,B] was just
        // submitted and the display still shows [], then remove([A]) submits [B] rather than an
        // empty list.
        List<Model> newList = new ArrayList<>(latestList != null ? latestList : getList());
        // removeAll drops every element that equals any entry in data, duplicates included.
        newList.removeAll(data);
        submit(newList,runnable);
    }

    public void addAll(final List<Model> data) {
        addAll(data,null);
    }
    public void addAll(final List<Model> data, Runnable runnable) {
        if (getList() == null || data == null) {
            return;
        }
        List<Model> newList = new ArrayList<>(latestList != null ? latestList : getList());
        // New models are appended at the end in the given order, and duplicates are kept.
        newList.addAll(data);
        submit(newList,runnable);
    }

    public void setGuideIndex(int index) {
        // Does nothing while the adapter is detached. The timestamp is stored before
        // notifyItemChanged so that the GUIDE payload bind can read it. The flash plays only if
        // that bind comes within three seconds of the timestamp.
        if(recyclerView!=null){
            int position= getPositionByIndex(index);
            recyclerView.smoothScrollToPosition(position);
            guidePositionArray.put(position,System.currentTimeMillis());
            notifyItemChanged(position, GUIDE);
        }
    }

    /**
     * 刷新可见范围内Item布局
     */
    public void notifyBindHolders() {
        // Does a full rebind without payload for each still-bound holder, and skips holders that
        // currently have no adapter position.
        for(VH vh:bindHolders){
            int position = vh.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                notifyItemChanged(position);
            }
        }
    }

    public int findPositionByModel(Model model){
        // Matches by equals, takes the first hit and converts it to an adapter position.
        int index=getList().indexOf(model);
        if(index<0){
            return -1;
        }
        return getPositionByIndex(index);
    }

    protected int getPositionByIndex(int index){
        if(index<0){
            return -1;
        }else{
            // Example: with a header, index 0 maps to position 1.
            return hasHeader()?index+1:index;
        }
    }

    protected int getIndexByPosition(int position){
        // Checking for -1 first keeps NO_POSITION at -1; otherwise it would become -2 when a
        // header is present.
        if(position==-1){
            return -1;
        }
        return hasHeader()?position-1:position;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH vh = onCreateListViewHolder(parent, viewType);
        // Listeners see the holder right after creation, before any bind.
        adapterStateListeners.forEach((item) -> item.onCreatedViewHolder(vh));
        return vh;
    }

    /**
     * Subclasses must override this, because the default throws for every view type.
     */
    protected VH onCreateListViewHolder(@NonNull ViewGroup parent, int viewType) {
        throw new RuntimeException(String.format("unknown viewType:%d", viewType));
    }


    /**
     * The order matters here. holder.onBind clears the recycled flag before the guide check and
     * the binding hooks run, and listeners are told last, once the holder is fully bound.
     */
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        int index = getIndexByPosition(position);
        bindHolders.add(holder);
        final Model model = getList().get(index);
        setItemViewClicks(holder,model);
        holder.onBind();
        // Covers a GUIDE target that was off screen and gets a full bind when it scrolls in. An
        // absent position reads 0 and is skipped.
        long guideMills=guidePositionArray.get(position);
        if(guideMills>0){
            holder.onStartGuideAnim(guideMills);
        }
        if(holder instanceof  IObjBindView){
            ((IObjBindView)holder).onBindView(getList().get(index));
        }
        adapterStateListeners.forEach((item) -> item.onBindViewHolder(holder, model));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        // Empty payloads go through super, which calls the full two-argument bind.
        if(payloads.isEmpty()){
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        int index=getIndexByPosition(position);
        // Click listeners are attached again because their lambdas capture the model, and that
        // model may be a new object after a content change.
        setItemViewClicks(holder,getList().get(index));
        for(Object object:payloads){
            if(object==GUIDE){
                holder.onStartGuideAnim(guidePositionArray.get(position));
            }
        }
        holder.onBindChangedPayloads(payloads);
    }

    /**
     * Each listener captures the model and holder at bind time, so a click reports the model from
     * the row's latest bind. A listener is only installed when one is set.
     */
    private void setItemViewClicks(VH holder,Model model){
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener((v) -> onItemClickListener.onItemClick(model, holder));
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener((v) -> onItemLongClickListener.onItemLongClick(model, holder));
        }
        if (onItemViewClickListener != null) {
            holder.onViewClickListener = (v) -> onItemViewClickListener.onItemViewClick(model, holder, v);
        }
    }

    @Override
    public void onViewRecycled(@NonNull VH holder) {
        super.onViewRecycled(holder);
        Timber.d("onViewRecycled:%s %d", holder, holder.getAdapterPosition());
        // Removing the holder here stops notifyBindHolders from rebinding holders that the
        // recycled pool now owns.
        bindHolders.remove(holder);
        holder.onRecycled();
        adapterStateListeners.forEach((item) -> item.onViewHolderRecycled(holder));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {
        super.onViewAttachedToWindow(holder);
        attachedHolders.add(holder);
        // The model can be null for non-model view types, or when the holder has no adapter
        // position.
        final Model model = getModelByViewHolder(holder);
        adapterStateListeners.forEach((item) -> item.onViewHolderAttached(holder, model));
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull VH holder) {
        super.onViewDetachedFromWindow(holder);
        attachedHolders.remove(holder);
        final Model model = getModelByViewHolder(holder);
        adapterStateListeners.forEach((item) -> item.onViewHolderDetached(holder, model));
    }

    private Model getModelByViewHolder(VH holder) {
        // Returns null for view types under VIEW_TYPE_USER_FIRST and for any index outside the
        // current list, such as the -1 that comes from NO_POSITION.
        if (holder.getItemViewType() < VIEW_TYPE_USER_FIRST) {
            return null;
        }
        int index = this.getIndexByPosition(holder.getAdapterPosition());
        List<Model> items = getList();
        if (index > -1 && index < items.size()) {
            return items.get(index);
        }
        return null;
    }

    public void onDestroy() {
        // Only attached holders get onDestroy. Listeners are cleared last, so they still hear
        // onAdapterDestroy.
        for (VH holder : attachedHolders) {
            holder.onDestroy();
        }
        adapterStateListeners.forEach((item) -> item.onAdapterDestroy(this));
        bindHolders.clear();
        attachedHolders.clear();
        adapterStateListeners.clear();
    }

    public void onPause() {
        // Each attached holder is paused and its listeners are told before the adapter-level pause
        // event is sent.
        for (VH holder : attachedHolders) {
            holder.onPause();
            final Model model = getModelByViewHolder(holder);
            adapterStateListeners.forEach((item) -> item.onViewHolderPause(holder, model));
        }
        adapterStateListeners.forEach((item) -> item.onAdapterPause(this));
    }

    public void onResume() {
        for (VH holder : attachedHolders) {
            holder.onResume();
            final Model model = getModelByViewHolder(holder);
            adapterStateListeners.forEach((item) -> item.onViewHolderResume(holder, model));
        }
        adapterStateListeners.forEach((item) -> item.onAdapterResume(this));
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // All other lifecycle events are ignored.
        if (event == Lifecycle.Event.ON_DESTROY) {
            onDestroy();
        } else if (event == Lifecycle.Event.ON_RESUME) {
            onResume();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            onPause();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Keeps the RecyclerView for setGuideIndex scrolling, and replaces any item animator it
        // had with a DefaultItemAnimator.
        this.recyclerView=recyclerView;
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cleared so that setGuideIndex becomes a no-op once the adapter is detached.
        this.recyclerView = null;
    }

    public void registerStateListener(AdapterStateListener<Model, VH> listener) {
        // Null is ignored. Adding the same listener twice makes it receive each event twice.
        if (listener != null) {
            adapterStateListeners.add(listener);
        }
    }

    public void unRegisterStateListener(AdapterStateListener<Model, VH> listener) {
        if (listener != null) {
            adapterStateListeners.remove(listener);
        }
    }

    public void setOnItemViewClickListener(OnItemViewClickListener<Model, VH> onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<Model, VH> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public void setOnItemLongClickListener(OnItemLongClickListener<Model, VH> onItemLongClickListener){
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * The default returns 0 for every model, which gives a single view type.
     */
    protected int getItemViewTypeByModel(Model model) {
        return 0;
    }

    /**
     * 是否同步计算更新列表
     */
    protected boolean isSyncCalculateDiff(){
        // Read only once, during field initialization, to pick the differ; changing the result
        // later has no effect.
        return false;
    }
    public interface OnItemViewClickListener<Model, VH extends BaseViewHolder> {
        void onItemViewClick(Model model, VH vh, View view);
    }

    public interface OnItemClickListener<Model, VH extends BaseViewHolder> {
        void onItemClick(Model model, VH vh);
    }

    public interface OnItemLongClickListener<Model, VH extends BaseViewHolder> {
        boolean onItemLongClick(Model model,VH vh);
    }

    /**
     * Returning true shifts every model index by one position and adds one to getItemCount.
     */
    public boolean hasHeader() {
        return false;
    }

    public boolean hasFooter() {
        return false;
    }
}
