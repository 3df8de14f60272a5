#!/bin/bash
# Compile the app res, the stand-in res and all unpacked AAR res dirs with Debian's aapt v1 against API-29 framework-res.
set -euo pipefail
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-res && mkdir -p $T/aar-res $T/generated-sources/r
S=(); PKGS=()
[ -d src/main/res ] && S+=(-S src/main/res)          # app res first = highest priority
# the resources of the com.cgfay.media library stand-in
[ -d stubs/res ] && { S+=(-S stubs/res); PKGS+=(com.cgfay.media); }
for d in $T/aar/*/; do
  n=$(basename $d)
  if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then
    cp -r $d/res $T/aar-res/$n; S+=(-S $T/aar-res/$n)
  fi
  if [ -s $d/R.txt ]; then PKGS+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)); fi
done
# aapt v1 fixes: <id> shorthand, format= on android: attrs, forward @id refs in layouts
find $T/aar-res -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g'
find $T/aar-res -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -I $FW \
  "${S[@]}" -J $T/generated-sources/r --extra-packages "$EXTRA" -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" \
  > $T/test-classes/com/android/tools/test_config.properties
