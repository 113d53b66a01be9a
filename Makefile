CP = /usr/share/java/swt4.jar:/usr/share/java/junit4.jar
JNI = /usr/lib/jvm/default-java/include
JAVA = LD_LIBRARY_PATH=target java -cp target:$(CP)

build:
	mkdir -p target
	javac -d target -cp $(CP) $$(find src -name "*.java")
	g++ -shared -fPIC -I$(JNI) -I$(JNI)/linux -o target/libOSGWrapper.so src/main/cpp/OSGWrapper.cpp \
		-losgViewer -losgGA -losgDB -losg -l:libgtk-3.so.0 -l:libgdk-3.so.0

test: build
	$(JAVA) org.junit.runner.JUnitCore osg.OrientedObjectTest

run: build
	OSG_FILE_PATH=data $(JAVA) osg.test.Simple

.PHONY: build test run
