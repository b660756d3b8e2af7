/*
 * Stand-in for the engine's node (the engine is not in the repository). It draws nothing; it
 * keeps the node's geometry and children, and while the node runs the director's frame loop steps
 * its scheduled callbacks and actions.
 */
package org.cocos2d.e;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.actions.base.CCAction;

/**
 * Keeps a node's geometry, children and running flag; onEnter and onExit pass that flag down the
 * tree, and while the node runs, tick steps its callbacks, then its named methods, then its
 * actions, dropping each action once done.
 */
public class g {
	private org.cocos2d.j.e position = org.cocos2d.j.e.b();
	private org.cocos2d.j.e anchor = org.cocos2d.j.e.b();
	private org.cocos2d.j.g contentSize = new org.cocos2d.j.g(0, 0);
	private float scaleX = 1;
	private float scaleY = 1;
	protected boolean visible_ = true;
	private g parent;
	private boolean running;
	private final List<g> children = new ArrayList<g>();
	private final List<CCAction> actions = new ArrayList<CCAction>();
	private final List<UpdateCallback> callbacks = new ArrayList<UpdateCallback>();
	private final List<String> selectors = new ArrayList<String>();
	private final Camera camera = new Camera();

	/** The camera draws nothing here. */
	public static class Camera {
		/**
		 * Does nothing in this stub, unlike cocos2d, where the eye changes how the node is viewed.
		 */
		public void setEye(float x, float y, float z) {
		}
	}

	public void setPosition(float x, float y) {
		position = org.cocos2d.j.e.c(x, y);
	}

	public void setPosition(org.cocos2d.j.e p) {
		setPosition(p.a, p.b);
	}

	public org.cocos2d.j.e getPosition() {
		return position;
	}

	public void setAnchorPoint(float x, float y) {
		anchor = org.cocos2d.j.e.c(x, y);
	}

	public void setAnchorPoint(org.cocos2d.j.e p) {
		setAnchorPoint(p.a, p.b);
	}

	public org.cocos2d.j.e getAnchorPoint() {
		return anchor;
	}

	public void setContentSize(org.cocos2d.j.g size) {
		contentSize = size;
	}

	public org.cocos2d.j.g getContentSize() {
		return contentSize;
	}

	public void setScale(float s) {
		scaleX = s;
		scaleY = s;
	}

	public float getScale() {
		return scaleX;
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	/** The scaled rect around the anchor, in the parent's space */
	public org.cocos2d.j.f getBoundingBox() {
		float w = contentSize.a * scaleX;
		float h = contentSize.b * scaleY;
		return org.cocos2d.j.f.a(position.a - anchor.a * w, position.b - anchor.b * h, w, h);
	}

	/** A point of the scene in this node's own space */
	public org.cocos2d.j.e convertToNodeSpace(org.cocos2d.j.e p) {
		if (parent != null) {
			p = parent.convertToNodeSpace(p);
		}
		return org.cocos2d.j.e.c((p.a - position.a) / scaleX + anchor.a * contentSize.a,
				(p.b - position.b) / scaleY + anchor.b * contentSize.b);
	}

	public void setVisible(boolean visible) {
		visible_ = visible;
	}

	public boolean getVisible() {
		return visible_;
	}

	public void addChild(g child) {
		children.add(child);
		child.parent = this;
		if (running) {
			child.onEnter();
		}
	}

	/**
	 * The z order is ignored in this stub, unlike cocos2d, where it sets the child's drawing order
	 * among its siblings.
	 */
	public void addChild(g child, int z) {
		addChild(child);
	}

	public List<g> getChildren() {
		return children;
	}

	public g getParent() {
		return parent;
	}

	public boolean isRunning() {
		return running;
	}

	public void onEnter() {
		running = true;
		for (g child : new ArrayList<g>(children)) {
			child.onEnter();
		}
	}

	public void onExit() {
		running = false;
		for (g child : new ArrayList<g>(children)) {
			child.onExit();
		}
	}

	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent != null) {
			parent.children.remove(this);
			parent = null;
		}
		if (running) {
			onExit();
		}
		if (cleanup) {
			stopAllActions();
			callbacks.clear();
			selectors.clear();
		}
	}

	public CCAction runAction(CCAction action) {
		action.start(this);
		actions.add(action);
		return action;
	}

	public void stopAllActions() {
		actions.clear();
	}

	public void schedule(UpdateCallback callback) {
		callbacks.add(callback);
	}

	public void unschedule(UpdateCallback callback) {
		callbacks.remove(callback);
	}

	/** Calls this node's method of that name, taking the frame's dt, on each frame */
	public void schedule(String selector) {
		selectors.add(selector);
	}

	public Camera getCamera() {
		return camera;
	}

	/** This node and all below it, parents first */
	void collect(List<g> nodes) {
		nodes.add(this);
		for (g child : new ArrayList<g>(children)) {
			child.collect(nodes);
		}
	}

	/** One frame of this node's callbacks, scheduled methods and actions */
	void tick(float dt) {
		for (UpdateCallback callback : new ArrayList<UpdateCallback>(callbacks)) {
			if (running) {
				callback.update(dt);
			}
		}
		for (String selector : new ArrayList<String>(selectors)) {
			if (!running) {
				break;
			}
			try {
				Method method = getClass().getMethod(selector, float.class);
				method.invoke(this, dt);
			} catch (java.lang.reflect.InvocationTargetException ex) {
				throw new RuntimeException(ex.getCause());
			} catch (ReflectiveOperationException ex) {
				throw new RuntimeException(selector, ex);
			}
		}
		for (CCAction action : new ArrayList<CCAction>(actions)) {
			if (!running || !actions.contains(action)) {
				continue;
			}
			action.step(dt);
			if (action.isDone()) {
				action.stop();
				actions.remove(action);
			}
		}
	}
}
