#!/usr/bin/env bash
# Called by the build: unpacks the AARs that Maven copied to target/aars, puts their classes in
# target/classes, and has aapt make the R classes and the resource apk that Robolectric loads.
# androidx.core gets no R here: src/main/java/androidx/core/R.java is its R.
set -eu
res=(-S src/main/res)
packages=
for aar in target/aars/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  unzip -q "$aar" -d "$dir"
  unzip -q -o "$dir/classes.jar" -d target/classes
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
  if [ "$package" != androidx.core ]; then packages=$packages:$package; fi
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages#:}" \
  -J target/generated-sources/r -F target/resources.ap_
