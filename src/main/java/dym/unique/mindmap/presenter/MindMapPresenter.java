/*
 * Drives the mind map editor. loadMindMap reads a StoredRecord on an io thread, parses its tree
 * and hands the tree to the MindMapView on the main thread, then either schedules a tip or loads
 * the saved pan and zoom. Node actions take the view's focus node, change it through the view,
 * then re-serialize the tree into the record and save it. Title, remark, mode and image dir each
 * have their own repository call, and title, remark and deletion changes are also posted on
 * LifecycleBus. The editing and panelHidden flags decide what a back press or panel toggle does,
 * and release drops handler callbacks and the keyboard watcher.
 */
package dym.unique.mindmap.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import dym.unique.mindmap.R;
import dym.unique.mindmap.contract.api.MindMapEditView;
import dym.unique.mindmap.contract.api.MindMapStorage;
import dym.unique.mindmap.data.MindmapFileStore;
import dym.unique.mindmap.error.AppError;
import dym.unique.mindmap.layout.style.LayoutTypeValidator;
import dym.unique.mindmap.model.StoredRecord;
import dym.unique.mindmap.model2.MindNode;
import dym.unique.mindmap.mvp.view.activity.AlbumActivity;
import dym.unique.mindmap.mvp.view.activity.MindMapActivity;
import dym.unique.mindmap.prefs.MindMapTips;
import dym.unique.mindmap.push.PushHelper;
import dym.unique.mindmap.rx.LifecycleBus;
import dym.unique.mindmap.rx.event.IdEvent;
import dym.unique.mindmap.rx.event.MindMapListChangedEvent;
import dym.unique.mindmap.rx.event.RemarkEvent;
import dym.unique.mindmap.rx.event.ThemeEvent;
import dym.unique.mindmap.transform.ViewTransform;
import dym.unique.mindmap.util.DimensionUtils;
import dym.unique.mindmap.util.KeyboardHeightWatcher;
import dym.unique.mindmap.util.ResourceUtils;
import dym.unique.mindmap.util.StringUtils;
import dym.unique.mindmap.util.TimeMeasurer;
import dym.unique.mindmap.util.TreeNodeJson;
import dym.unique.mindmap.widget.dialog.NodeControlDialog;
import dym.unique.mindmap.widget.dialog.WaitingDialog;
import dym.unique.mindmap.widget.view.MindMapView;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Editor presenter. Every tree edit re-serializes the whole tree into mindMap.mapJson and writes
 * it with saveTree.
 */
public final class MindMapPresenter {

	/**
	 * Converted from dp once, when the class loads, using the density at that time.
	 */
	private static final float PANEL_WIDTH = DimensionUtils.dpToPx(220);

	/**
	 * Null until the map step of loadMindMap runs on the io thread, and volatile so the
	 * main-thread subscriber sees the record assigned there. isMissingMindMap reports the null
	 * case.
	 */
	volatile StoredRecord mindMap;

	/**
	 * Built with the no-argument constructor, so it uses the looper of the thread that creates the
	 * presenter; postDelayed, cancelTask and release all go through it.
	 */
	private final Handler handler = new Handler();
	private final MindMapStorage repository = new MindmapFileStore();
	private final KeyboardHeightWatcher keyboardWatcher;

	/**
	 * editing is true while the drag panel is shown by startEditing, and panelHidden is true after
	 * collapsePanel hides the chrome.
	 */
	private boolean editing, panelHidden;
	/**
	 * Holds the transform loaded by loadEditorState and stays null when none was kept.
	 */
	private ViewTransform editorState;

	final MindMapEditView screen;

	public MindMapPresenter(MindMapEditView mView) {
		screen = mView;
		// The cast requires the view to be a MindMapActivity; any other implementation makes
		// construction throw ClassCastException.
		keyboardWatcher = new KeyboardHeightWatcher((MindMapActivity) screen, new EditorKeyboardListener(this));
	}

	/**
	 * Updates the record in memory, then the stored mode, then the view. onMenuSelected passes
	 * only 0 through 3.
	 */
	private void setMindMapType(int type) {
		mindMap.mode = type;
		repository.updateMode(mindMap.key, type);
		MindMapView view = screen.getMapView();
		view.setMapType(type);
	}

	public void onMenuSelected(int type) {
		switch (type) {
			case 0:
			case 1:
			case 2:
			case 3:
				setMindMapType(type);
				break;
			case 4:
				// Deletion happens only on confirm: the record is removed, IdEvent and then
				// MindMapListChangedEvent are posted, and the screen closes last.
				screen.showConfirmDialog(ResourceUtils.getFormattedString(R.string.action_delete_mind_map, mindMap.title), () -> {
					repository.deleteMindmap(mindMap.key);
					LifecycleBus.post(new IdEvent(mindMap.key));
					LifecycleBus.post(new MindMapListChangedEvent());
					screen.close();
				});
				break;
		}
	}

	private void pickImage() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.INTERNAL_CONTENT_URI, "image/*");
		// Request code 1 is the only code that onImagePicked accepts.
		screen.startIntentForResult(intent, 1);
	}

	private void stopEditing() {
		editing = false;
		screen.hideDragPanel();
	}

	private void clearNodeImage() {
		screen.showConfirmDialog(ResourceUtils.getString(R.string.alert_remove_node), () -> {
            MindMapView view = screen.getMapView();
            MindNode node = view.getFocusNode();
            // The image file is deleted before the node's image is cleared, and then the tree is
            // saved without the image.
            repository.deleteImage(mindMap.imageDir, node.image);
            view.setNodeImage(node, null);
            mindMap.mapJson = TreeNodeJson.toJson(view.getTree());
            repository.saveTree(mindMap.fileName, mindMap.mapJson);
        });
	}

	private void loadEditorState() {
        repository.loadEditorState(mindMap.key)
                .compose(screen.bindUntilEvent(ActivityEvent.DESTROY))
                .filter((Predicate<ViewTransform>) data -> {
                    // A transform close to the default position and scale is not worth restoring
                    if (data != null) {
                        // Example: a move of (30, 40) px gives a distance of 50, so if 80 dp is
                        // more than 50 px and the scale is 1.05, the transform is dropped.
                        double distance = Math.pow(data.moveDistance.x, 2) + Math.pow(data.moveDistance.y, 2);
                        distance = Math.sqrt(distance);
                        if (distance <= DimensionUtils.dpToPx(80f) && Math.abs(data.scale - 1F) <= 0.1) {
                            return false;
                        }
                    }
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(touch -> {
                    // A dropped transform leaves it null, so restoreEditorState then does nothing.
                    editorState = touch;
                    if (editorState != null) {
                        screen.scheduleLocShow();
                    }
                }, error -> {
                    // AppError failures are not reported, and every other error goes to
                    // PushHelper.reportCrash.
                    if (!(error instanceof AppError)) {
                        PushHelper.reportCrash(error);
                    }
                });
    }

	private void showChrome() {
		screen.showChrome();
	}

	private void startEditing() {
		editing = true;
		screen.showDragPanel();
	}

	private void toggleComplete() {
		MindMapView mapView = screen.getMapView();
        MindNode node = mapView.getFocusNode();
        mapView.toggleNodeComplete(node);
		mindMap.mapJson = TreeNodeJson.toJson(mapView.getTree());
		repository.saveTree(mindMap.fileName, mindMap.mapJson);
	}

	private void toggleBold() {
		MindMapView mapView = screen.getMapView();
        MindNode node = mapView.getFocusNode();
        mapView.toggleNodeBold(node);
		mindMap.mapJson = TreeNodeJson.toJson(mapView.getTree());
		repository.saveTree(mindMap.fileName, mindMap.mapJson);
	}

	private void hideChrome() {
		screen.hideChrome();
	}

	/**
	 * Each press undoes one layer: first the drag panel, then a cut or copy edit (the chrome comes
	 * back unless the panel is collapsed), then a collapsed panel. The screen closes only when
	 * none of these applies.
	 */
	public void onBackPressed() {
		if (editing) {
			stopEditing();
			return;
		}
		MindMapView mapView = screen.getMapView();
		if (mapView.hasEditingNode()) {
			mapView.clearEditing();
			if (!panelHidden) {
				showChrome();
			}
			return;
		}
		if (panelHidden) {
			expandPanel();
			return;
		}
		screen.close();
	}

	public void postDelayed(Runnable runnable, long delay) {
		handler.postDelayed(runnable, delay);
	}

	public void loadMindMap(final Intent intent) {
		// A missing id extra gives -1, which fails the check, so a toast is shown and the screen
		// closes.
		long id = intent.getLongExtra("id", -1);
		if (id < 0) {
			screen.showToast(R.string.draw_svg);
			screen.close();
			return;
		}
		// The measured load time is passed to hideLoadingAfter once the tree is shown.
		final TimeMeasurer measurer = new TimeMeasurer();
		measurer.start();
		repository.loadMindmap(id)
                .compose(screen.bindUntilEvent(ActivityEvent.DESTROY))
                .map((Function<StoredRecord, MindNode>) data -> {
                    // An unknown layout type is reset to 0 and written back, so the stored mode
                    // stays valid.
                    if (!LayoutTypeValidator.isValidType(data.mode)) {
                        data.mode = 0;
                        repository.updateMode(data.key, data.mode);
                    }
                    // mindMap must be set before the subscriber runs, because the subscriber reads
                    // subtitle, mode and imageDir from it.
                    mindMap = data;
                    return repository.parseTree(data.mapJson);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(node -> {
                    screen.setRemarkText(mindMap.subtitle);
                    MindMapView mindMapView = screen.getMapView();
                    mindMapView.setTree(node, mindMap.mode, mindMap.imageDir);
                    screen.hideLoadingAfter(measurer.stop());
                    // The editor state is loaded only when no tip was scheduled.
                    if (!scheduleTip(3)) {
                        loadEditorState();
                    }
                },error -> {
                    // A load or parse failure is always reported, followed by a toast and closing
                    // the screen.
                    PushHelper.reportCrash(error);
                    screen.showToast(R.string.draw_svg);
                    screen.close();
                });
	}

	public void onImagePicked(int requestCode, int resultCode, Intent data) {
		// 判断是否是选择图片返回
		if (requestCode != 1 || resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		// The image directory is created on the first picked image. If createImageDir gives none,
		// the pick is dropped.
		if (TextUtils.isEmpty(mindMap.imageDir)) {
			mindMap.imageDir = repository.createImageDir();
			if (TextUtils.isEmpty(mindMap.imageDir)) {
				return;
			}
            repository.updateImageDir(mindMap.key, mindMap.imageDir);
			screen.getMapView().setImageDir(mindMap.imageDir);
		}
		// importImage returns the stored image name; an empty name ends with a toast and leaves
		// the node unchanged.
		String imageName = repository.importImage(screen.getActivity(), data.getData(), mindMap.imageDir);
		if (TextUtils.isEmpty(imageName)) {
			screen.showToast(R.string.mind_map_legacy_repository);
			return;
		}
		// 设置节点图片
		MindMapView mapView = screen.getMapView();
		mapView.setNodeImage(mapView.getFocusNode(), imageName);
		mindMap.mapJson = TreeNodeJson.toJson(mapView.getTree());
		repository.saveTree(mindMap.fileName, mindMap.mapJson);
	}

	public void expandNode() {
		setNodeCollapsed(false);
	}

	private void setNodeCollapsed(boolean collapsed) {
		MindMapView mapView = screen.getMapView();
        MindNode node = mapView.getFocusNode();
		// A node with no children cannot fold, and returning here also skips the save.
		if (node.children.isEmpty()) {
			return;
		}
		mapView.setNodeFolded(node, collapsed);
		mindMap.mapJson = TreeNodeJson.toJson(mapView.getTree());
		repository.saveTree(mindMap.fileName, mindMap.mapJson);
	}

	public void deleteNode() {
		final MindMapView mapView = screen.getMapView();
		final MindNode node = mapView.getFocusNode();
		// The confirmation text depends on whether the focus node has children.
		String hint = node.children.size() == 0 ? ResourceUtils.getFormattedString(R.string.alert_delete_blank_node, node.message)
				: ResourceUtils.getFormattedString(R.string.alert_delete_multi_node, node.message);
		screen.showConfirmDialog(hint, () -> {
			// node was captured when the dialog opened, so the node removed is the one focused
			// then, even if focus moves before the user confirms.
			mapView.removeNode(node);
			mindMap.mapJson = TreeNodeJson.toJson(mapView.getTree());
			repository.saveTree(mindMap.fileName, mindMap.mapJson);
		});
	}

	public void openNodeImage() {
		MindNode node = screen.getMapView().getFocusNode();
		// getImageFile can return null; then nothing is opened.
		File file = repository.getImageFile(mindMap.imageDir, node.image);
		if (file != null) {
			Intent intent = AlbumActivity.newIntent(screen.getActivity(), node.message, file.getAbsolutePath(), false);
			screen.startIntent(intent);
		}
	}

	private void reorderSiblings() {
		final MindMapView mapView = screen.getMapView();
		MindNode node = mapView.getFocusNode();
        MindNode parent = node.parent;
		// The root has no parent, so reordering does nothing for it.
		if (parent != null) {
			screen.showChangeNodeOrderDialog(parent.children, nodes -> {
                mapView.setChildren(parent, nodes);
                mindMap.mapJson = TreeNodeJson.toJson(mapView.getTree());
                repository.saveTree(mindMap.fileName, mindMap.mapJson);
            });
		}
	}

	private void copyOrCutNode(boolean cut) {
		final MindMapView mapView = screen.getMapView();
        MindNode node = mapView.getFocusNode();
		// Cutting the root is refused; copying it is allowed.
		if (cut && node.isRoot()) {
			screen.showToast(R.string.alert_can_not_promote_root_node);
			return;
		}
		int message = cut ? R.string.mind_map_edit_push_promote_hint
				: R.string.mind_map_edit_pull_degrade_hint;
        screen.showToast(message);
		// Puts the node into cut or copy editing and hides the bars. confirmPaste later
		// commits or clears this edit.
		mapView.setEditingNode(node, cut);
		hideChrome();
	}

	private void pickNodeColor() {
        final MindMapView mapView = screen.getMapView();
        MindNode node = mapView.getFocusNode();
        screen.showSelectColorDialog(node.color, (color, flag) -> {
            mapView.setNodeColor(node, color, flag);
            mindMap.mapJson = TreeNodeJson.toJson(mapView.getTree());
            repository.saveTree(mindMap.fileName, mindMap.mapJson);
        });
	}

	public void editNodeText() {
		final MindMapView mapView = screen.getMapView();
        MindNode node = mapView.getFocusNode();
		screen.pushNodeTextPage(node.message, text -> {
            // Unlike the other edits, the focus node is read again when the text comes back rather
            // than captured when the page opens.
            MindNode focus = mapView.getFocusNode();
            mapView.setNodeMessage(focus, text);
            mindMap.mapJson = TreeNodeJson.toJson(mapView.getTree());
            repository.saveTree(mindMap.fileName, mindMap.mapJson);
            if (focus.isRoot()) {
                // For the root, the text with newlines removed becomes the title, and it is stored
                // and posted as a ThemeEvent only when it differs from the current title.
                text = StringUtils.removeNewlines(text);
                if (!mindMap.title.equals(text)) {
                    mindMap.title = text;
                    repository.updateTitle(mindMap.key, mindMap.title);
                    LifecycleBus.post(new ThemeEvent(mindMap.key, mindMap.title));
                }
            }
        });
	}

	public void confirmPaste() {
		final MindMapView mapView = screen.getMapView();
		final MindNode node = mapView.getFocusNode();
		// isPushMode chooses the prompt, and the node captured here is the one passed to
		// commitEdit on confirm.
		String message = mapView.isPushMode()
				? ResourceUtils.getFormattedString(R.string.confirm_move_node, node.message)
				: ResourceUtils.getFormattedString(R.string.alert_delete_single_node, node.message);
		// Both confirm and cancel end in showChrome.
		screen.showConfirmDialog(message, () -> {
            mapView.commitEdit(node);
            mindMap.mapJson = TreeNodeJson.toJson(mapView.getTree());
            repository.saveTree(mindMap.fileName, mindMap.mapJson);
            showChrome();
        }, () -> {
			mapView.clearEditing();
			showChrome();
		});
	}

	public boolean isMissingMindMap() {
		if (mindMap == null) {
			screen.showToast(R.string.mind_map_content_missing);
			return true;
		}
		return false;
	}

	public void onStart() {

	}

	public void release() {
		// A null token removes every pending callback and message, including those from postDelayed.
		handler.removeCallbacksAndMessages(null);
		keyboardWatcher.unregister();
	}

	public void toggleEditing() {
		if (editing) {
			stopEditing();
		} else {
			startEditing();
		}
	}

	public float getPanelWidth() {
		return PANEL_WIDTH;
	}

	public void setRemark(String message) {
		// Comparing first means an unchanged remark causes neither a storage write nor a
		// RemarkEvent.
		if (!mindMap.subtitle.equals(message)) {
			mindMap.subtitle = message;
			repository.updateRemark(mindMap.key, mindMap.subtitle);
			LifecycleBus.post(new RemarkEvent(mindMap.key, mindMap.subtitle));
		}
	}

	void exportImage() {
		TimeMeasurer measurer = new TimeMeasurer();
        measurer.start();

        final WaitingDialog progressDialog = screen.getLoadingDialog();
        // The millisecond timestamp is passed to sanitizeName together with the title to form the
        // export file name.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.CHINA);
        final String fileName = StringUtils.sanitizeName(mindMap.title,
                format.format(System.currentTimeMillis()));
        screen.getMapView().exportBitmap()
                .compose(screen.bindUntilEvent(ActivityEvent.DESTROY))
                .map((Function<Bitmap, File>) bitmap -> repository.saveBitmap(fileName, bitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    if (file == null || !file.exists()) {
                        progressDialog.dismiss();
                        screen.showToast(R.string.mind_map_export_fail);
                        return;
                    }
                    // Keep the waiting dialog on screen for at least 1200 ms
                    long cost = measurer.stop();
                    // Example: an export that took 500 ms waits 700 ms more, while one that took
                    // 1500 ms waits 0.
                    long delay = cost > 1200 ? 0 : 1200 - cost;
                    Single.timer(delay, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(screen.bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(time -> {
                                        progressDialog.dismiss();
                                        String path = file.getAbsolutePath();
                                        // Scanning the new path registers the exported image with
                                        // the media store.
                                        MediaScannerConnection.scanFile(screen.getActivity(), new String[]{path}, null, null);
                                        screen.showFileDialog(file);
                                    },
                                    PushHelper::reportCrash);
                }, error -> {
                    progressDialog.dismiss();
                    PushHelper.reportCrash(error);
                    screen.showToast(R.string.mind_map_export_fail);
                });
	}

	public void togglePanel() {
		if (panelHidden) {
			expandPanel();
		} else {
			collapsePanel();
		}
	}

	private void expandPanel() {
		// Panel changes are refused while dragging or during a cut or copy edit, and do nothing
		// when the panel is already in the target state. The chrome is switched only if it is not
		// already shown or hidden as needed; collapsePanel follows the same rules in reverse.
		if (editing || screen.getMapView().hasEditingNode()) {
			return;
		}
		if (!panelHidden) {
			return;
		}
		panelHidden = false;
		if (!screen.isChromeShown()) {
			screen.showChrome();
		}
	}

	private void collapsePanel() {
		if (editing || screen.getMapView().hasEditingNode()) {
			return;
		}
		if (panelHidden) {
			return;
		}
		panelHidden = true;
		if (screen.isChromeShown()) {
			screen.hideChrome();
		}
	}

	public void restoreEditorState() {
		if (editorState != null) {
			screen.getMapView().restoreEditorState(editorState);
		}
	}

	public void shareMindMap() {
		// While the progress indicator is shown, a second share is refused with a toast.
		if (screen.isProgressShown()) {
			screen.showToast(R.string.mind_map_working);
            return;
        }
		if (screen.getMapView().getTree() == null) {
            screen.showToast(R.string.mind_map_content_missing);
            return;
        }

		screen.showShareDialog(new ShareDialogListener(this));
	}

	/**
	 * Returns true when a tip is scheduled after delay seconds and false when tips are off.
	 * loadMindMap loads the editor state only on false.
	 */
	boolean scheduleTip(int delay) {
		if (MindMapTips.shouldShowTips()) {
			Single.timer(delay, TimeUnit.SECONDS)
					.observeOn(AndroidSchedulers.mainThread())
					.compose(screen.bindUntilEvent(ActivityEvent.DESTROY))
					.subscribe(time -> {
						String tip = MindMapTips.nextTip();
						// An empty tip from nextTip means no page is pushed.
						if (!TextUtils.isEmpty(tip)) {
							screen.pushTextEditPage(ResourceUtils.getString(R.string.follow_mind_map_guide), tip, new TipPageListener(this));
						}
					},
                PushHelper::reportCrash);
			return true;
		}
		return false;
	}

	public void addChildNodes() {
		// Drag editing is ended before the input page opens.
		if (editing) {
			stopEditing();
		}
		final MindMapView mapView = screen.getMapView();
		MindNode node = mapView.getFocusNode();
		screen.pushTextInputPage(node.message, messages -> {
            mapView.addChildren(node, messages);
            mindMap.mapJson = TreeNodeJson.toJson(mapView.getTree());
            repository.saveTree(mindMap.fileName, mindMap.mapJson);
        });
	}

	public boolean isEditing() {
		return editing;
	}

	public void saveEditorState() {
		// The view's current transform is stored as JSON under the record key, which is where
		// loadEditorState reads it on the next load.
		String message = JSON.toJSONString(screen.getMapView().getEditorState());
		repository.saveEditorState(mindMap.key, message);
	}

	public void cancelTask(Runnable runnable) {
		handler.removeCallbacks(runnable);
	}

	public void toggleCollapse() {
		// Flips the folded flag, but setNodeCollapsed still ignores a node with no children.
		setNodeCollapsed(!screen.getMapView().getFocusNode().folded);
	}

	public void showNodeControls() {
		if (editing) {
			stopEditing();
		}
		final MindNode node = screen.getMapView().getFocusNode();
		boolean hasImage = !TextUtils.isEmpty(node.image);
        // The dialog shows the node's image, folded, complete and bold flags as they are when it
        // opens.
        NodeControlDialog.ControlState state = new NodeControlDialog.ControlState(hasImage,
                node.folded, node.complete, node.bold);
        screen.showNodeControlDialog(state, type -> {
            switch (type) {
                case 0:
                    copyOrCutNode(false);
                    break;
                case 1:
                    copyOrCutNode(true);
                    break;
                case 2:
                    setNodeCollapsed(!node.folded);
                    break;
                case 3:
                    reorderSiblings();
                    break;
                case 4:
                    pickNodeColor();
                    break;
                case 5:
                    toggleComplete();
                    break;
                case 6:
                    // hasImage was read when the dialog opened, so action 6 removes the image if
                    // one existed then and otherwise starts the image picker.
                    if (hasImage) {
                        clearNodeImage();
                    } else {
                        pickImage();
                    }
                    break;
                case 7:
                    toggleBold();
                    break;
                default:
                    // Any action code outside 0 to 7 throws.
                    throw new IllegalStateException("MindMapPresenter.nodeLongClick: 不存在的点击事件");
            }
        });
	}
}
