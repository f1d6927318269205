#!/bin/sh -e
npm i --prefix target @capacitor/android@3.9.0
mvn -q dependency:copy-dependencies -DoutputDirectory=target/lib
cd target
c=node_modules/@capacitor/android/capacitor/src/main
for a in lib/*.aar; do
  unzip -qo $a -d $a.d
  unzip -qo $a.d/classes.jar -d classes
  [ ! -d $a.d/res ] || aapt2 compile --dir $a.d/res -o $a.zip
  p=$p:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $a.d/AndroidManifest.xml)
done
aapt2 compile --dir $c/res -o $c/res.zip
aapt2 compile --dir ../src/main/res -o app.zip
# R.java keeps its ids: they are handed to aapt2 as stable ids
awk '/class/{t=$5} /int/{n=$4; if(t=="style")gsub("_",".",n); print "com.belnebex.commentary:" t "/" n " = " substr($6,1,10)}' ../src/main/java/com/belnebex/commentary/R.java > ids
aapt2 link -o app.ap_ -I lib/android-all-*.jar --manifest ../src/main/AndroidManifest.xml lib/*.zip $c/res.zip -R app.zip --auto-add-overlay -A $c/assets -A ../src/main/assets --java gen --custom-package com.getcapacitor.android --extra-packages ${p#:} --stable-ids ids
javac -d classes -cp 'classes:lib/*' $(find $c/java gen -name '*.java')
cd ..
mvn -q test -Dmaven.compiler.source=17 -Dmaven.compiler.target=17
