#!/bin/bash
# Run by the pom: puts each AAR's classes on the class path and links src/main/res with the AARs'
# res through Debian's aapt, making R for the app and each library and the resources apk.
set -e
cd target
rm -rf aarx gen && mkdir -p aarx classes gen
S= P=
for a in aar/*.aar; do
  d=aarx/$(basename $a .aar)
  unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] || continue
  rm -rf $d/res/*-v3?
  find $d/res -name '*.xml' -path '*/values*' | xargs -r sed -i -e 's/<id name=/<item type="id" name=/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g'
  find $d/res -name '*.xml' ! -path '*/values*' | xargs -r sed -i 's/"@id\//"@+id\//g'
  S="$S -S $d/res" P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S ../src/main/res $S --extra-packages ${P#:} -J gen -F app.ap_
