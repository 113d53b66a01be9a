// OSGWrapper: the JNI side of osg.OrientedObject and osg.RenderWindow, on OpenSceneGraph.
#include <jni.h>
#include <vector>
#include <osg/MatrixTransform>
#include <osgDB/FileUtils>
#include <osgDB/ReadFile>
#include <osgGA/TrackballManipulator>
#include <osgViewer/Viewer>
#include <osgViewer/api/X11/GraphicsWindowX11>

extern "C" {
void *gtk_widget_get_window(void *widget);
Window gdk_x11_window_get_xid(void *window);
}

#define F(cls, ret, name, ...) extern "C" JNIEXPORT ret JNICALL Java_osg_##cls##_##name(JNIEnv *env, jobject self, ##__VA_ARGS__)

struct Slot {
	osg::ref_ptr<osg::MatrixTransform> node;
	int refs;
};
static std::vector<Slot> pool;
static std::vector<osg::ref_ptr<osgViewer::Viewer> > viewers;

static jfieldID field(JNIEnv *env, jobject obj) {
	return env->GetFieldID(env->GetObjectClass(obj), "index", "I");
}

static int index(JNIEnv *env, jobject obj) {
	return env->GetIntField(obj, field(env, obj));
}

static int add(osg::MatrixTransform *node, int refs) {
	pool.push_back({node, refs});
	return pool.size() - 1;
}

static osg::MatrixTransform *node(JNIEnv *env, jobject obj) {
	int i = index(env, obj);
	if (i < 0) {
		i = add(new osg::MatrixTransform, 1);
		env->SetIntField(obj, field(env, obj), i);
	}
	return pool[i].node.get();
}

static std::string text(JNIEnv *env, jstring s) {
	const char *chars = env->GetStringUTFChars(s, 0);
	std::string result(chars);
	env->ReleaseStringUTFChars(s, chars);
	return result;
}

static osg::Vec3 vec(JNIEnv *env, jfloatArray a) {
	float v[3];
	env->GetFloatArrayRegion(a, 0, 3, v);
	return osg::Vec3(v[0], v[1], v[2]);
}

F(OrientedObject, void, setSearchPath, jstring path) {
	osgDB::setDataFilePathList(text(env, path));
}

F(OrientedObject, void, appendToSearchPath, jstring path) {
	osgDB::getDataFilePathList().push_back(text(env, path));
}

F(OrientedObject, jint, loadFromFile, jstring name) {
	osg::ref_ptr<osg::Node> model = osgDB::readRefNodeFile(text(env, name));
	if (!model)
		return -1;
	node(env, self)->addChild(model);
	return index(env, self);
}

F(OrientedObject, void, translate, jfloatArray v) {
	node(env, self)->postMult(osg::Matrix::translate(vec(env, v)));
}

F(OrientedObject, void, rotate, jfloat angle, jfloatArray axis) {
	node(env, self)->preMult(osg::Matrix::rotate(osg::DegreesToRadians(angle), vec(env, axis)));
}

F(OrientedObject, void, scale, jfloatArray v) {
	node(env, self)->preMult(osg::Matrix::scale(vec(env, v)));
}

F(OrientedObject, void, addChild, jobject child) {
	node(env, self)->addChild(node(env, child));
}

F(OrientedObject, void, removeChild, jobject child) {
	node(env, self)->removeChild(node(env, child));
}

F(OrientedObject, void, incRef) {
	int i = index(env, self);
	if (i >= 0)
		pool[i].refs++;
}

F(OrientedObject, void, decRef) {
	int i = index(env, self);
	if (i >= 0 && --pool[i].refs == 0)
		pool[i].node = 0;
}

F(OrientedObject, jint, copy_1private, jboolean deep) {
	return add(new osg::MatrixTransform(*node(env, self), deep ? osg::CopyOp::DEEP_COPY_ALL : osg::CopyOp::SHALLOW_COPY), 0);
}

F(RenderWindow, jint, createWindow, jlong handle) {
	osg::ref_ptr<osg::GraphicsContext::Traits> traits = new osg::GraphicsContext::Traits;
	traits->readDISPLAY();
	traits->inheritedWindowData = new osgViewer::GraphicsWindowX11::WindowData(gdk_x11_window_get_xid(gtk_widget_get_window((void *)handle)));
	osgViewer::Viewer *viewer = new osgViewer::Viewer;
	viewer->setThreadingModel(osgViewer::Viewer::SingleThreaded);
	osg::Camera *camera = viewer->getCamera();
	camera->setGraphicsContext(osg::GraphicsContext::createGraphicsContext(traits));
	camera->setViewport(0, 0, traits->width, traits->height);
	camera->setProjectionMatrixAsPerspective(30, (double)traits->width / traits->height, 1, 1000);
	viewer->setCameraManipulator(new osgGA::TrackballManipulator);
	viewer->setSceneData(new osg::Group);
	viewers.push_back(viewer);
	return viewers.size() - 1;
}

F(RenderWindow, void, addObject, jobject object) {
	osgViewer::Viewer *viewer = viewers[index(env, self)];
	viewer->getSceneData()->asGroup()->addChild(node(env, object));
	viewer->home();
}

F(RenderWindow, void, render) {
	viewers[index(env, self)]->frame();
}

F(RenderWindow, void, dispose) {
	viewers[index(env, self)] = 0;
}
