#!/usr/bin/env bash
# Unpacks the served AARs (and apklibs) into the class path and makes R with Debian's aapt (see README).
set -e
T=${1:-target}
mkdir -p $T/classes $T/generated-sources/r $T/generated-sources/apklib
T=$(realpath $T)
S=""; P=""
for a in $T/aar/*.aar $T/aar/*.apklib; do
  [ -f "$a" ] || continue
  d=${a%.*}
  if [ ! -d $d ] || [ $a -nt $d ]; then
    rm -rf $d; mkdir -p $d; (cd $d && unzip -qo $a)
  fi
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -qo $d/classes.jar)
  for j in $d/libs/*.jar; do [ -f "$j" ] && (cd $T/classes && unzip -qo $j); done
  # An apklib carries Java sources: they become a generated source root.
  [ -d $d/src ] && cp -r $d/src/. $T/generated-sources/apklib/
  if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then
    S="$S -S $d/res"; P="$P:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"; fi
done
rm -rf $T/classes/META-INF
aapt package -f -m -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $S \
  --auto-add-overlay --extra-packages ${P#:} \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
mkdir -p $T/classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_custom_package=cn.fenvonor.news\n' "$T/resources.ap_" \
  > $T/classes/com/android/tools/test_config.properties
